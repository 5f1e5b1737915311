/*
 * Holds one selectable month entry for statement display and implements Parcelable by hand.
 * writeToParcel and createFromParcel must keep the same field order: date, month flag and value,
 * cycle ID, then the selected flag.
 */
package com.zenrifen.cardinfo.model

import android.os.Parcel
import android.os.Parcelable

data class MonthData(
        val displayDate: String = "",
        val month: Int? = null,
        val cycleDID: String = "",
        var selected: Boolean = false
) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, i: Int) {
                out.writeString(displayDate)
                // A null month is written as a single 0 flag; otherwise flag 1 followed by the value
                if (month == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(month)
                }
                out.writeString(cycleDID)
                // Stored as 1 or 0 and read back as true for any nonzero value.
                out.writeInt(if (selected) 1 else 0)
        }

        class MonthDataCreator : Parcelable.Creator<MonthData> {
                override fun createFromParcel(parcel: Parcel): MonthData {
                        // The !! casts rely on the writer, whose string fields are non-null.
                        return MonthData(
                                displayDate = parcel.readString()!!,
                                month = if (parcel.readInt() == 0) null else parcel.readInt(),
                                cycleDID = parcel.readString()!!,
                                selected = parcel.readInt() != 0
                        )
                }

                override fun newArray(i: Int): Array<MonthData?> = arrayOfNulls(i)
        }

        companion object {
                @JvmField
                val CREATOR = MonthDataCreator()
        }
}
