/*
 * Parcelable discount line: an amount and its description, both optional text that defaults to
 * empty.
 */
package model.receipt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscountItem(
    val discountAmount: String? = "",
    val discountDetail: String? = ""
) : Parcelable
