/*
 * Holds one month entry of a cash installment, with its rate and its product, supplier, promotion
 * and campaign identifiers, filled by Gson from the annotated JSON keys. It is passed between
 * components as a Parcelable. writeToParcel writes seven strings plus a flagged rate, and
 * CREATOR's createFromParcel reads them back in exactly that order. Adding, removing or reordering
 * a field needs the same change on both sides.
 */
package com.zenrifen.apilayer.repository.cw

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Cash Installment Month Model
 */
data class CashInstallmentMonthItemModel(
    @field:SerializedName("CashInstallmentMonthDataId")
    val cashInstallmentMonthDataId: String?,

    @field:SerializedName("CashInstallmentDataId")
    val cashInstallmentDataId: String?,

    @field:SerializedName("Month")
    val month: String?,

    @field:SerializedName("Rate")
    val rate: Double?,

    @field:SerializedName("ProductId")
    val productId: String?,

    @field:SerializedName("SupplierId")
    val supplierId: String?,

    @field:SerializedName("PromotionType")
    val promotionType: String?,

    @field:SerializedName("CashInstallmentCampaignId")
    val cashInstallmentCampaignId: String?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(cashInstallmentMonthDataId)
            writeString(cashInstallmentDataId)
            writeString(month)
            // The rate is written after month as a flag plus an optional double. For example, a
            // rate of 1.5 writes 1 and then 1.5, while a null rate writes only 0.
            when (rate) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeDouble(rate)
                }
            }
            writeString(productId)
            writeString(supplierId)
            writeString(promotionType)
            writeString(cashInstallmentCampaignId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashInstallmentMonthItemModel> =
            object : Parcelable.Creator<CashInstallmentMonthItemModel> {
                override fun createFromParcel(parcel: Parcel): CashInstallmentMonthItemModel {
                    // Each value is read into a local in the same order writeToParcel wrote it.
                    // Swapping two reads would put every later string into the wrong field without
                    // any error.
                    val cashInstallmentMonthDataId = parcel.readString()
                    val cashInstallmentDataId = parcel.readString()
                    val month = parcel.readString()
                    // The rate is restored from its flag. A flag of 0 gives null and reads no
                    // double, so the following productId read stays aligned; any other flag reads
                    // the double.
                    val rate = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readDouble()
                    }
                    val productId = parcel.readString()
                    val supplierId = parcel.readString()
                    val promotionType = parcel.readString()
                    val cashInstallmentCampaignId = parcel.readString()

                    // The arguments follow the constructor's declaration order, which here matches
                    // the parcel order.
                    return CashInstallmentMonthItemModel(
                        cashInstallmentMonthDataId,
                        cashInstallmentDataId,
                        month,
                        rate,
                        productId,
                        supplierId,
                        promotionType,
                        cashInstallmentCampaignId
                    )
                }

                // Used when unmarshalling arrays of this type; each slot starts null.
                override fun newArray(size: Int): Array<CashInstallmentMonthItemModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
