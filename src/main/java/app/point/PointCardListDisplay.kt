/*
 * Card details carried between screens as a Parcelable written by hand. The private constructor
 * reads the ten strings in exactly the order writeToParcel writes them, so adding, removing or
 * reordering a field means changing both together.
 */
package app.point

import android.os.Parcel
import android.os.Parcelable

data class PointCardListDisplay(
    val cardNo: String,
    val cardNoDisplay: String?,
    val cardNoMask: String?,
    val cardImage: String?,
    val productId: String?,
    val holderName: String?,
    val cardName: String?,
    val pointOutstanding: String?,
    val expireDate: String?,
    var pointCurrency: String?
) :
    Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this!!.writeString(cardNo)
        this.writeString(cardNoDisplay)
        this.writeString(cardNoMask)
        this.writeString(cardImage)
        this.writeString(productId)
        this.writeString(holderName)
        this.writeString(cardName)
        this.writeString(pointOutstanding)
        this.writeString(expireDate)
        this.writeString(pointCurrency)


        // writeToParcel must return Unit, and with returns its last expression.
        Unit
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR puts a static CREATOR field on the class, which Android looks
     * up by reflection to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<PointCardListDisplay> {
        override fun createFromParcel(parcel: Parcel) = PointCardListDisplay(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PointCardListDisplay>(size)

    }
}
