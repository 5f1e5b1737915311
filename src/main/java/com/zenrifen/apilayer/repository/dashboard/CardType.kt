/*
 * A dashboard product kind whose Parcelable form is written by hand: writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, and the groups list is
 * preceded by a count so that null and empty lists both survive the round trip.
 */
package com.zenrifen.apilayer.repository.dashboard

import android.os.Parcel
import android.os.Parcelable
import app.card.CardGroupDisplay
import com.google.gson.annotations.SerializedName

/**
 * One kind of product on the dashboard (credit cards, personal loans ...), its cards in groups and
 * the totals shown above them.
 */
data class CardType(
    @SerializedName("code")
    val code: String?,
    @SerializedName("groups")
    val groups: List<CardGroupDisplay>?,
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

    /**
     * CREATOR reads the fields back in this order; a null groups list is written as -1.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        val groups = groups
        out.writeInt(groups?.size ?: -1)
        // Each group writes its fields inline, so CardGroupDisplay.CREATOR must read back exactly
        // what its writeToParcel writes, or every later field shifts.
        groups?.forEach { it.writeToParcel(out, flags) }
        out.writeString(listBalanceLabel)
        out.writeString(name)
        out.writeString(sum1)
        out.writeString(sum1Label)
        out.writeString(sum2)
        out.writeString(sum2Label)
    }

    /**
     * No file descriptors go into the parcel, so no content flags are set.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CardType> {
        override fun createFromParcel(parcel: Parcel): CardType {
            val code = parcel.readString()
            val size = parcel.readInt()
            // A negative count gives null; otherwise it reads that many groups in turn, so a count
            // of 0 gives an empty list.
            val groups = if (size < 0) null else List(size) { CardGroupDisplay.CREATOR.createFromParcel(parcel) }
            // The six strings come back in the order they were written, which is also the
            // constructor's parameter order from listBalanceLabel through sum2Label.
            return CardType(
                code,
                groups,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardType?> = arrayOfNulls(size)
    }
}
