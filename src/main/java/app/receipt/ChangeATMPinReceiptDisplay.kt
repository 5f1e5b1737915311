/*
 * Carries six nullable receipt strings across an Android Parcel. writeToParcel writes the fields
 * in a fixed order, and ReceiptCreator reads them back in exactly that order, so adding or
 * reordering a field must change both methods together.
 */
package app.receipt

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class ChangeATMPinReceiptDisplay(
        val refCode: String?,
        val cardType: String?,
        val cardNo: String?,
        val cardName: String?,
        val cardImage: String?,
        val transactionDate: String?
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(refCode)
        writeString(cardType)
        writeString(cardNo)
        writeString(cardName)
        writeString(cardImage)
        writeString(transactionDate)
    }

    /**
     * createFromParcel must call readString in the same order that writeToParcel wrote the values.
     */
    class ReceiptCreator : Creator<ChangeATMPinReceiptDisplay> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ChangeATMPinReceiptDisplay(
                    refCode = readString(),
                    cardType = readString(),
                    cardNo = readString(),
                    cardName = readString(),
                    cardImage = readString(),
                    transactionDate = readString())
        }

        /**
         * Android uses this to size arrays of the type; each slot starts as null.
         */
        override fun newArray(size: Int): Array<ChangeATMPinReceiptDisplay?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Creator<ChangeATMPinReceiptDisplay> = ReceiptCreator()
    }
}
