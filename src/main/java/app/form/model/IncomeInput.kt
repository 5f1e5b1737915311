/*
 * Pairs an id and a display text with an optional code, parcelled as three strings in declaration
 * order. The creator reads them back the same way, with only code allowed to be null.
 */
package app.form.model

import android.os.Parcel
import android.os.Parcelable

data class IncomeInput (
    val id: String,
    val display: String,
    val code: String?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(display)
        out.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncomeInput> = IncomeInputCreator()
    }

    class IncomeInputCreator : Parcelable.Creator<IncomeInput> {
        /**
         * id and display are read with !!, so a null here means the parcel was not written by this
         * class's writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = IncomeInput(
            id = parcel.readString()!!,
            display = parcel.readString()!!,
            code = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<IncomeInput>(size)
    }
}
