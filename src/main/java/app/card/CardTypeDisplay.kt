/*
 * Describes one card type with a code, display labels, two sums and a non-null list of card
 * groups. Gson maps it from JSON, and it can be parceled for passing between Android components.
 * writeToParcel writes the code, then the group count, then each group through CardGroupDisplay's
 * own parceling, then the six label and sum strings. CardTypeDisplayCreator reads them back in
 * that exact order.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardTypeDisplay(
    @SerializedName("code")
    val code: String?,
    @SerializedName("group")
    val group: ArrayList<CardGroupDisplay>,
    @SerializedName("listBalanceLabel")
    val listBalanceLabel: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("sum1")
    val sum1: String?,
    @SerializedName("sum1Label")
    val sum1Label: String?,
    @SerializedName("sum2")
    val sum2: String?,
    @SerializedName("sum2Label")
    val sum2Label: String?
) : Parcelable {
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(code)
        val group = this.group
        // No presence flag is written here because group is non-null. The reader always expects a
        // count at this point, and a count of zero gives an empty list.
        out.writeInt(group.size)
        for (groupdisplay in group) {
            groupdisplay.writeToParcel(out, flags)
        }
        out.writeString(listBalanceLabel)
        out.writeString(name)
        out.writeString(sum1)
        out.writeString(sum1Label)
        out.writeString(sum2)
        out.writeString(sum2Label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardTypeDisplay> = CardTypeDisplayCreator()
    }

    class CardTypeDisplayCreator : Parcelable.Creator<CardTypeDisplay> {
        override fun createFromParcel(parcel: Parcel): CardTypeDisplay {
            val readString = parcel.readString()
            val readInt = parcel.readInt()
            val arrayList = ArrayList<CardGroupDisplay>(readInt)
            var index = 0
            while (index != readInt) {
                arrayList.add(index,
                        CardGroupDisplay.CREATOR.createFromParcel(parcel))
                index++
            }
            // The six readString calls run left to right and fill listBalanceLabel, name, sum1,
            // sum1Label, sum2 and sum2Label, in the order they were written.
            return CardTypeDisplay(readString, arrayList, parcel.readString(),
                    parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<CardTypeDisplay?> {
            return arrayOfNulls(size)
        }
    }
}
