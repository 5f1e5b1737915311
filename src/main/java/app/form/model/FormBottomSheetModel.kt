package app.form.model

import android.os.Parcel
import android.os.Parcelable

data class FormBottomSheetModel(
    val code: String,
    val parent: String,
    val id: Int,
    val order: Int,
    val value: String,
    val displayNameTH: String,
    val displayNameEN: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Strings and ints alternate here. Reading them out of this order would decode string data as
     * ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(parent)
        out.writeInt(id)
        out.writeInt(order)
        out.writeString(value)
        out.writeString(displayNameTH)
        out.writeString(displayNameEN)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormBottomSheetModel> = FormBottomSheetModelCreator()
    }

    class FormBottomSheetModelCreator : Parcelable.Creator<FormBottomSheetModel> {
        /**
         * Every string field is non-null when written, so each readString() is forced with !!.
         */
        override fun createFromParcel(parcel: Parcel) = FormBottomSheetModel(
            code = parcel.readString()!!,
            parent = parcel.readString()!!,
            id = parcel.readInt(),
            order = parcel.readInt(),
            value = parcel.readString()!!,
            displayNameTH = parcel.readString()!!,
            displayNameEN = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<FormBottomSheetModel>(size)
    }
}
