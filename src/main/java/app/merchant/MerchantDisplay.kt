/*
 * Parcelable merchant record with connection status and app and web links; every field defaults to
 * empty or false.
 */
package app.merchant

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MerchantDisplay(
        val tokenId: String = "",
        val merchantName: String = "",
        val merchantLogo: String = "",
        val statusConnect: Boolean = false,
        val linkApp: String = "",
        val linkWeb: String = ""
) : Parcelable
