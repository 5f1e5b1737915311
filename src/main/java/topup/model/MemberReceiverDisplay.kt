/*
 * Parcelable display data for a top-up receiver: two account strings, a list of credit segments,
 * and optional fee and VAT amounts. Writing and reading share a fixed field order. Each nullable
 * Double is preceded by a presence flag, so the reader knows whether a double follows.
 */
package topup.model

import android.os.Parcel
import android.os.Parcelable

data class MemberReceiverDisplay(
        val accountNumber: String? = "", val displayAccount: String? = "", val creditSegments: List<String> = emptyList(), val topUpFee: Double? = null
        , val topUpVat: Double? = null
) : Parcelable {
    override fun toString(): String {
        return "MemberReceiverDisplay(accountNumber=$accountNumber, displayAccount=$displayAccount, creditSegments=$creditSegments, topUpFee=$topUpFee, topUpVat=$topUpVat)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNumber)
        parcel.writeString(displayAccount)
        // The list is non-null, so it is always written with its size. That is what lets
        // createStringArrayList be force-unwrapped on read.
        parcel.writeStringList(creditSegments)
        // For example, a fee of 12.5 writes 1 then 12.5, while a null fee writes only 0. The
        // reader must take the flag before deciding whether to read a double.
        if (topUpFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(topUpFee)
        }
        if (topUpVat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(topUpVat)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberReceiverDisplay> {
        override fun createFromParcel(parcel: Parcel): MemberReceiverDisplay {
            // Values are read in write order. The two flag and double pairs must stay in
            // fee-then-VAT order, or the values swap or the reads shift.
            return MemberReceiverDisplay(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<MemberReceiverDisplay?> {
            return arrayOfNulls(size)
        }
    }

}
