/*
 * Parcelable QR receipt fields, all held as text; most default to empty strings, but voucherNumber
 * and discountItem default to null.
 */
package model.receipt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QrReceiptDisplay(
    val refCode: String? = "",
    val transType: String? = "",
    val cardType: String? = "",
    val cardNoMask: String? = "",
    val amount: String? = "",
    val merchant: String? = "",
    val transDate: String? = "",
    val currency: String? = "",
    val voucherNumber: String? = null,
    val discountItem : List<DiscountItem>? =null
) : Parcelable
