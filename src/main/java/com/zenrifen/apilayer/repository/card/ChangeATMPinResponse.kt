/*
 * Carries the result of a PIN change, read from JSON by Gson and passed between Android components
 * as a Parcelable. Values in a Parcel are read back by position, not by name, so writeToParcel and
 * createFromParcel must handle the four strings in the same order.
 */
package com.zenrifen.apilayer.repository.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class ChangeATMPinResponse(
        @SerializedName("Status") val status: String?,
        @SerializedName("TransactionData") val transactionData: String?,
        @SerializedName("TransactionType") val transactionType: String?,
        @SerializedName("RefCode") val refCode: String?
) : FormData(), Parcelable {

    /**
     * Writes the fields in the order status, transactionData, transactionType, refCode; the
     * Creator relies on this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(transactionData)
        parcel.writeString(transactionType)
        parcel.writeString(refCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChangeATMPinResponse> {
        override fun createFromParcel(parcel: Parcel): ChangeATMPinResponse {
            // Reads the strings back in write order; writeString accepts null and readString
            // returns it, so null fields survive the round trip.
            return ChangeATMPinResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChangeATMPinResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeATMPinResponse> = Creator()
    }
}
