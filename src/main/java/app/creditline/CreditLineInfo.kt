/*
 * Carries a card plus credit-limit and purpose details between Android components by flattening
 * them into a Parcel by hand. writeToParcel and CREATOR.createFromParcel must visit the fields in
 * the same order, or every later read picks up the wrong bytes.
 */
package app.creditline

import android.os.Parcel
import android.os.Parcelable
import app.card.CardInfo2

data class CreditLineInfo(
    val cardListDisplay: CardInfo2? = null,
    val creditLimit: Double? = null,
    val lorleMexAvailable: Double? = null,
    val creditAvailable: Double? = null,
    val purposeText: String? = null,
    val purposeSelected: String? = null,
    val addLorleMex: Double? = null,
    val lorleMexStartDate: String? = null,
    val lorleMexUntilDate: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested card is written as its own Parcelable, so CardInfo2 must be parcelable; a
        // null card is read back as null.
        parcel.writeParcelable(cardListDisplay, flags)
        // Each nullable Double gets an int presence flag first: 5000.0 writes 1 then 5000.0, null
        // writes only 0, so readers must check the flag before reading a double.
        creditLimit.also { it?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0) }
        lorleMexAvailable.also { it?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0) }
        creditAvailable.also { it?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0) }
        parcel.writeString(purposeText)
        parcel.writeString(purposeSelected)
        addLorleMex.also { it?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0) }
        parcel.writeString(lorleMexStartDate)
        parcel.writeString(lorleMexUntilDate)
    }

    companion object CREATOR : Parcelable.Creator<CreditLineInfo> {
        override fun createFromParcel(parcel: Parcel): CreditLineInfo {
            // Arguments are positional and follow the write order exactly.
            return CreditLineInfo(
                parcel.readParcelable(CreditLineInfo::class.java.classLoader),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CreditLineInfo?> = arrayOfNulls(size)
    }
}
