/*
 * A row title and value with a nullable divider flag, made Parcelable. The nullable Boolean is
 * encoded in the parcel as a presence int followed by a value int.
 */
package app.model.slider

import android.os.Parcel
import android.os.Parcelable

data class ItemRowDetailModel(
        val title: String?,
        val value: String?,
        val showDivider: Boolean?
) : Parcelable {
    /**
     * The two-argument form sets showDivider to false, not null.
     */
    constructor(title: String?, value: String?): this(title, value, false)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        // Null writes a single 0. true writes 1 then 1, and false writes 1 then 0.
        if (showDivider == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showDivider) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemRowDetailModel> {
        override fun createFromParcel(parcel: Parcel): ItemRowDetailModel {
            // The presence int is read first, and the second int is read only when the presence
            // int is non-zero, which matches the write order exactly.
            return ItemRowDetailModel(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ItemRowDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
