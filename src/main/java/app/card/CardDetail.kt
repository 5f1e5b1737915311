package app.card

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Extra details of a card whose statements are receipts: the account's document id (dId) and
 * receipt id, and the text shown in place of the statement title.
 */
@Parcelize
data class CardDetail(
    @SerializedName("dId") val dId: String? = null,
    @SerializedName("receiptId") val receiptId: String? = null,
    @SerializedName("detailText") val detailText: String? = null,
    /** Set when the card may not be paid by minimum amount (its pay-bill QR offers full or custom only). */
    @SerializedName("restriction") val restriction: String? = null,
    /** The car loan number of a loan account that has no card. */
    @SerializedName("carLoanNo") val carLoanNo: String? = null,
    @SerializedName("firstDrawdownDate") val firstDrawdownDate: String? = null,
    /** That loan's due date, as yyyyMMdd. */
    @SerializedName("dueDate") val dueDate: String? = null,
) : Parcelable
