/*
 * Models one row of a bottom-sheet choice list: its group code, parent, numeric id and order, a
 * value and two display names. fromItems builds these rows from common-list items by filling gaps
 * with defaults. The Parcelable part writes the five strings and two ints in declaration order,
 * and the creator reads them in that same order.
 */
package app.form.model

import android.os.Parcel
import android.os.Parcelable
import com.zenrifen.apilayer.repository.common.Item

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

        /**
         * The rows of one common-list group (ORGANIZATION_TYPE, BUSINESS_TYPE) as the form's
         * dropdowns list them: each row carries the group's code, and its own parent when it has one.
         */
        fun fromItems(code: String, parent: String, items: List<Item>?): List<FormBottomSheetModel> =
            items.orEmpty().map {
                // A missing id or order becomes 0, and a missing value or name becomes an empty
                // string. The item's own parent wins over the group parent. For example, an item
                // with parent null and id null, passed parent "X", gives parent "X" and id 0.
                FormBottomSheetModel(code, it.parent ?: parent, it.id ?: 0, it.order ?: 0, it.value.orEmpty(),
                    it.displayNameTH.orEmpty(), it.displayNameEN.orEmpty())
            }
    }

    class FormBottomSheetModelCreator : Parcelable.Creator<FormBottomSheetModel> {
        /**
         * Every string is non-null when written, so each !! holds as long as this order matches
         * writeToParcel.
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
