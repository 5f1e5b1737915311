/*
 * Carries one installment record's display strings between Android components by writing them to a
 * Parcel and rebuilding them in the same order through CREATOR. Only code may be null; when a
 * record is read back, a null in any other field becomes an empty string.
 */
package app.model.installment

import android.os.Parcel
import android.os.Parcelable

data class InstallmentRecordDisplay(
        val currentTerm : String,
        val date : String,
        val merchantName : String,
        val orderLine : String,
        val orderNumber : String,
        val remainingInstallment : String,
        val code : String?,
        val totalTerm : String
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel. Every field is a string, so
     * swapping two lines would shift values between fields without any error.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currentTerm)
        out.writeString(date)
        out.writeString(merchantName)
        out.writeString(orderLine)
        out.writeString(orderNumber)
        out.writeString(remainingInstallment)
        out.writeString(code)
        out.writeString(totalTerm)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentRecordDisplay> = InstallmentRecordDisplayCreator()
    }

    class InstallmentRecordDisplayCreator : Parcelable.Creator<InstallmentRecordDisplay> {

        override fun createFromParcel(parcel: Parcel): InstallmentRecordDisplay {
            // orEmpty() turns a null read into an empty string, so the non-null properties accept
            // it. code is read as it was written.
            return InstallmentRecordDisplay(
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readString(),
                    parcel.readString().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<InstallmentRecordDisplay?> {
            return arrayOfNulls(size)
        }
    }
}
