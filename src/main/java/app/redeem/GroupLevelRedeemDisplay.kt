/*
 * Holds one redeem group for display, which may nest child groups and subcategories, and flattens
 * it into a Parcel by hand. writeToParcel and the creator must handle the fields in exactly the
 * same order, since a Parcel carries no field names. Each nullable list and the order value is
 * preceded by a 0/1 presence flag, and each list is then followed by its size. Nested groups
 * recurse through the same writer and CREATOR.
 */
package app.redeem

import android.os.Parcel
import android.os.Parcelable

data class GroupLevelRedeemDisplay(
    val displayMode: String?,
    val groupLevelList: List<GroupLevelRedeemDisplay>?,
    val image: String?,
    val name: String?,
    val order: Int?,
    var redeemType: String?,
    val subCategoryList: List<SubCategoryModel>?,
    var isSelect: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayMode)
        // For example, a two-item list writes 1, then 2, then each item's fields in turn, while a
        // null list writes only 0.
        if (groupLevelList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(groupLevelList.size)
            for (i in groupLevelList) i.writeToParcel(out, flags)
        }
        out.writeString(image)
        out.writeString(name)
        if (order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(order)
        }
        out.writeString(redeemType)
        if (subCategoryList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subCategoryList.size)
            for (i in subCategoryList) i.writeToParcel(out, flags)
        }
        // isSelect is stored as 1 or 0 and read back as true for any nonzero value.
        out.writeInt(if (isSelect) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = GroupLevelRedeemCreator()
    }

    class GroupLevelRedeemCreator : Parcelable.Creator<GroupLevelRedeemDisplay> {
        override fun createFromParcel(parcel: Parcel): GroupLevelRedeemDisplay = GroupLevelRedeemDisplay(
            displayMode = parcel.readString(),
            groupLevelList =
            if (parcel.readInt() == 0) null else ArrayList<GroupLevelRedeemDisplay>().apply {
                // The size is read once, when the range is built and before any item is read, so
                // it consumes the count written just after the presence flag.
                for (i in 0 until parcel.readInt()) {
                    add(GroupLevelRedeemDisplay.CREATOR.createFromParcel(parcel))
                }
            },
            image = parcel.readString(),
            name = parcel.readString(),
            order = if (parcel.readInt() == 0) null else parcel.readInt(),
            redeemType = parcel.readString(),
            subCategoryList =
            if (parcel.readInt() == 0) null else ArrayList<SubCategoryModel>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(SubCategoryModel.CREATOR.createFromParcel(parcel))
                }
            },
            isSelect = parcel.readInt() != 0)

        override fun newArray(size: Int): Array<GroupLevelRedeemDisplay?> = arrayOfNulls(size)
    }
}
