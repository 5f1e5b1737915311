/*
 * Carries a card display and four limit strings for spending control through a Parcel. The card is
 * written with writeParcelable and the strings follow in declaration order. The creator restores
 * them in that same order and treats every field as required.
 */
package app.form.model

import android.os.Parcel
import android.os.Parcelable
import app.card.CardInfo2

data class SpendingControlModel(
    val cardDisplay: CardInfo2,
    val authorizeGroup: String,
    val singleLimit: String,
    val numberLimit: String,
    val amountLimit: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the card's class, so the reader must supply a class loader to
        // rebuild it.
        out.writeParcelable(cardDisplay, flags)
        out.writeString(authorizeGroup)
        out.writeString(singleLimit)
        out.writeString(numberLimit)
        out.writeString(amountLimit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpendingControlModel> = SpendingControlModelCreator()
    }

    class SpendingControlModelCreator : Parcelable.Creator<SpendingControlModel> {
        override fun createFromParcel(parcel: Parcel) = SpendingControlModel(
            cardDisplay = parcel.readParcelable(SpendingControlModel::class.java.classLoader)!!,
            authorizeGroup = parcel.readString()!!,
            singleLimit = parcel.readString()!!,
            numberLimit = parcel.readString()!!,
            amountLimit = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<SpendingControlModel>(size)
    }
}
