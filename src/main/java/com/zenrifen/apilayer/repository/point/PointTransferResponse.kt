/*
 * Carries the result of a point transfer, read from JSON through the SerializedName keys, and lets
 * it pass between Android components as a Parcelable. writeToParcel writes the thirteen properties
 * in constructor order, and Creator.createFromParcel reads them back in that same order.
 * pointUsage is the only property not written as a string.
 */
package com.zenrifen.apilayer.repository.point

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
class PointTransferResponse(
        @SerializedName("TransferFromCardType")
        val transferFromCardType: String?,
        @SerializedName("CardNoA")
        @Decrypt
        val cardNoA: String?,
        @SerializedName("CardNoAMask")
        val cardNoAMask: String?,
        @SerializedName("ProductIdA")
        val productIdA: String?,
        @SerializedName("TransactionType")
        val transactionType: String?,
        @SerializedName("PointUsage")
        val pointUsage: Int?,
        @SerializedName("PointBalance")
        val pointBalance: String?,
        @SerializedName("TypeB")
        val typeB: String?,
        @SerializedName("CardNoB")
        @Decrypt
        val cardNoB: String?,
        @SerializedName("CardNoBMask")
        val cardNoBMask: String?,
        @SerializedName("ProductIdB")
        val productIdB: String?,
        @SerializedName("TransactionDate")
        val transactionDate: String?,
        @SerializedName("RefNo")
        val refNo: String?
) : FormData(), Parcelable {

    /**
     * Parcel stores no field tags, so reordering or adding a property here without the same change
     * in createFromParcel shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transferFromCardType)
        parcel.writeString(cardNoA)
        parcel.writeString(cardNoAMask)
        parcel.writeString(productIdA)
        parcel.writeString(transactionType)
        // Presence marker: 0 for null, otherwise 1 followed by the value
        if (pointUsage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pointUsage)
        }
        parcel.writeString(pointBalance)
        parcel.writeString(typeB)
        parcel.writeString(cardNoB)
        parcel.writeString(cardNoBMask)
        parcel.writeString(productIdB)
        parcel.writeString(transactionDate)
        parcel.writeString(refNo)
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PointTransferResponse> {
        /**
         * Each readString consumes one writeString slot. For pointUsage, a stored 250 arrives as 1
         * then 250 and yields 250, while null arrives as a lone 0 and yields null without a second
         * read.
         */
        override fun createFromParcel(parcel: Parcel): PointTransferResponse {
            return PointTransferResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PointTransferResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointTransferResponse> = Creator()
    }
}
