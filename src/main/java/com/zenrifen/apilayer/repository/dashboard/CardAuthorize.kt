/*
 * Holds the card permission flags that Gson fills from the JSON keys in the SerializedName
 * annotations, and lets them travel between Android components as a Parcelable. writeToParcel
 * writes the message string first, then each of the six nullable Booleans in declaration order.
 * Creator.createFromParcel reads them back in that same order, so any change to one side must be
 * made to the other. The companion exposes CREATOR for the framework to find.
 */
package com.zenrifen.apilayer.repository.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardAuthorize(
    @SerializedName("ActivateBlockMessage")
    val activateBlockMessage: String?,
    @SerializedName("ActivateCard")
    val activateCard: Boolean?,
    @SerializedName("AllAppFunctions")
    val allAppFunctions: Boolean?,
    @SerializedName("GenBarcode")
    val genBarcode: Boolean?,
    @SerializedName("Inquiry")
    val inquiry: Boolean?,
    @SerializedName("QrPay")
    val qrPay: Boolean?,
    @SerializedName("StopCard")
    val stopCard: Boolean?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(activateBlockMessage)
            // Each nullable Boolean becomes a presence int followed by a value int only when
            // present: null writes [0], true writes [1, 1], false writes [1, 0].
            if (activateCard == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (activateCard) 1 else 0)
            }
            if (allAppFunctions == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (allAppFunctions) 1 else 0)
            }
            if (genBarcode == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (genBarcode) 1 else 0)
            }
            if (inquiry == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (inquiry) 1 else 0)
            }
            if (qrPay == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (qrPay) 1 else 0)
            }
            if (stopCard == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (stopCard) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CardAuthorize> {
        /**
         * Arguments run left to right, so the reads follow the constructor order and match the
         * writes. Each `if` consumes the presence int first and reads a second int only when that
         * is nonzero, so ints 1, 0 give false and a lone 0 gives null.
         */
        override fun createFromParcel(parcel: Parcel): CardAuthorize = CardAuthorize(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        /**
         * The framework calls this when unparcelling arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<CardAuthorize?> = arrayOfNulls<CardAuthorize>(size)
    }

    companion object {
        /**
         * JvmField turns CREATOR into a public static field on CardAuthorize, which is where the
         * Parcelable mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CardAuthorize> = Creator()
    }
}
