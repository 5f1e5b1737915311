package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the QR points-and-credits receipt shows, handed from the confirm screen in the
 * "EXTRA_SLIP_INFORMATION" extra. Fields in the order the confirm screen passes them.
 */
@Parcelize
data class SlipInformation(
    val refCode: String? = null,
    val merchantName: String? = null,
    val merchantId: String? = null,
    val cardNumber: String? = null,
    val paymentMethod: String? = null,
    val amount: String? = null,
    val points: String? = null,
    val transactionDate: String? = null
) : Parcelable
