/*
 * Carries a named group of cards with an optional order, order label and group position. Gson maps
 * it from JSON by the serialized names, and it travels between Android components as a Parcelable.
 * writeToParcel and CardGroupDisplayCreator.createFromParcel must handle the same fields in the
 * same order: lists, name, order, orderName, groupPosition. Each nullable list or Int is written
 * after a 0/1 presence flag, while the strings go straight to Parcel.writeString.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardGroupDisplay(
    @SerializedName("lists")
    val lists: ArrayList<CardInfo2>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("orderName")
    val orderName: String?,
    @SerializedName("groupPosition")
    val groupPosition: Int?
) : Parcelable {
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // A flag of 0 stands for a null list. A flag of 1 is followed by the size and then each
        // card's own parcel data, so an empty list writes 1 and then 0.
        if (lists == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val lists = this.lists
            out.writeInt(lists.size)
            for (cardinfo2 in lists) {
                cardinfo2.writeToParcel(out, flags)
            }
        }
        out.writeString(name)
        if (order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(order)
        }
        out.writeString(orderName)
        if (groupPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(groupPosition)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardGroupDisplay> = CardGroupDisplayCreator()
    }

    class CardGroupDisplayCreator : Parcelable.Creator<CardGroupDisplay> {
        override fun createFromParcel(parcel: Parcel): CardGroupDisplay {
            val lists: ArrayList<CardInfo2>?
            val hasLists = parcel.readInt()
            if (hasLists == 0) {
                lists = null
            } else {
                val size = parcel.readInt()
                val arrayList = ArrayList<CardInfo2>(size)
                var index = 0
                // Reads exactly size cards, each through CardInfo2.CREATOR. For a size of 0 the
                // loop body never runs and the result is an empty list.
                while (index != size) {
                    arrayList.add(index, CardInfo2.CREATOR.createFromParcel(parcel))
                    index++
                }
                lists = arrayList
            }
            val name = parcel.readString()
            val order: Int?
            if (parcel.readInt() == 0) {
                order = null
            } else {
                order = Integer.valueOf(parcel.readInt())
            }
            // Arguments are evaluated left to right, so orderName is read before the groupPosition
            // flag and its value, matching the write order.
            return CardGroupDisplay(lists, name, order, parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<CardGroupDisplay?> {
            return arrayOfNulls(size)
        }
    }
}
