/*
 * Holds a type, three editable limit strings and an optional credit limit, and parcels them in a
 * fixed order. The four strings are written first. The credit limit follows as a presence flag
 * plus a double, and the creator decodes it back to null when the flag is 0.
 */
package app.form.model

import android.os.Parcel
import android.os.Parcelable

data class SpendingInfoDisplay(
    val type: String?,
    var singleLimit: String?,
    var amountLimit: String?,
    var numberLimit: String?,
    val creditLimit: Double?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(singleLimit)
        dest.writeString(amountLimit)
        dest.writeString(numberLimit)
        // apply returns its non-null receiver, so the elvis branch runs only when creditLimit is
        // null. A value of 5.0 writes 1 then 5.0, and null writes just 0.
        creditLimit?.apply {
            dest.writeInt(1)
            dest.writeDouble(this)
        } ?: dest.writeInt(0)
    }

    /**
     * The no-arg constructor gives empty strings and a credit limit of 0.0 rather than null, so
     * parcelling it writes flag 1 followed by 0.0.
     */
    constructor() : this("", "", "", "",  0.0)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpendingInfoDisplay> = SpendingInfoDisplayCreator()
    }

    class SpendingInfoDisplayCreator : Parcelable.Creator<SpendingInfoDisplay> {
        override fun createFromParcel(parcel: Parcel): SpendingInfoDisplay {
            val type = parcel.readString()
            val singleLimit = parcel.readString()
            val amountLimit = parcel.readString()
            val numberLimit = parcel.readString()
            val creditLimit = if (parcel.readInt() == 0) null else parcel.readDouble()

            return SpendingInfoDisplay(
                type = type,
                singleLimit = singleLimit,
                amountLimit = amountLimit,
                numberLimit = numberLimit,
                creditLimit = creditLimit,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SpendingInfoDisplay>(size)
    }
}
