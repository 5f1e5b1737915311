/*
 * Carries an amount and its type string through a Parcel. The double is written first, then the
 * string, and the creator reads them back in that same order.
 */
package app.account

import android.os.Parcel
import android.os.Parcelable

data class ConfirmedAmount (
    val amount: Double,
    val type: String,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(amount)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmedAmount> = ConfirmedAmountCreator()
    }

    class ConfirmedAmountCreator : Parcelable.Creator<ConfirmedAmount> {
        /**
         * type is never null when written, so the !! holds only while the read order matches
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = ConfirmedAmount(
            amount = parcel.readDouble(),
            type = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<ConfirmedAmount>(size)
    }
}
