/*
 * Parcelable holder for one consent entry's code, category and numeric type, all nullable.
 */
package app.consent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsentTypeDisplay(
    val consentCode: String?,
    val consentCategory: String?,
    val consentType: Int?
) : Parcelable
