/*
 * Parcels a bill-payment summary made of seven strings plus the amount as a double, written and
 * read in one fixed order. Reading applies !! to each string, so a null string in the parcel
 * throws NullPointerException and no summary is built.
 */
package app.model.otp

import android.os.Parcel
import android.os.Parcelable

data class PayBillSummary(
        val accountNoFormat : String,
        val amount : Double,
        val cardType : String,
        val companyName : String,
        val creditNoFormat : String,
        val transactionTime: String,
        val transactionType : String,
        val referenceCode : String
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * amount is written second as a double. createFromParcel must call readDouble at that same
     * position, or every later field would be misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountNoFormat)
        out.writeDouble(amount)
        out.writeString(cardType)
        out.writeString(companyName)
        out.writeString(creditNoFormat)
        out.writeString(transactionTime)
        out.writeString(transactionType)
        out.writeString(referenceCode)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayBillSummary> = PayBillSummaryCreator()
    }

    class PayBillSummaryCreator : Parcelable.Creator<PayBillSummary> {

        /**
         * The arguments follow the constructor's parameter order, which is the same order
         * writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel): PayBillSummary {
            return PayBillSummary(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!

            )
        }

        override fun newArray(size: Int): Array<PayBillSummary?> {
            return arrayOfNulls(size)
        }
    }
}
