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
) : Parcelable
