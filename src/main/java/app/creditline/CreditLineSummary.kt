/*
 * Holds credit-line figures, purpose, LorleMex dates, reference code and card group as a
 * hand-written Parcelable. Fields are written and read back in one fixed order, so adding or
 * moving a field means changing writeToParcel and createFromParcel together.
 */
package app.creditline

import android.os.Parcel
import android.os.Parcelable

data class CreditLineSummary(
    val creditLimit: Double? = null,
    val lorleMexAvailable: Double? = null,
    val creditAvailable: Double? = null,
    val purposeSelected: String? = null,
    val addLorleMex: Double? = null,
    val lorleMexStartDate: String? = null,
    val lorleMexUntilDate: String? = null,
    val referenceCode: String? = null,
    val cardGroup: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable Doubles are prefixed with a 1 or 0 flag so null survives the trip; for example
        // a null creditLimit writes just 0 and reads back as null without consuming a double.
        creditLimit.also { it?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0) }
        lorleMexAvailable.also { it?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0) }
        creditAvailable.also { it?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0) }
        parcel.writeString(purposeSelected)
        addLorleMex.also { it?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0) }
        parcel.writeString(lorleMexStartDate)
        parcel.writeString(lorleMexUntilDate)
        // Strings need no flag, since Parcel.writeString records null itself.
        parcel.writeString(referenceCode)
        parcel.writeString(cardGroup)
    }

    companion object CREATOR : Parcelable.Creator<CreditLineSummary> {
        override fun createFromParcel(parcel: Parcel): CreditLineSummary {
            // Reads must mirror the write sequence: three flagged doubles, a string, a flagged
            // double, then four strings.
            return CreditLineSummary(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CreditLineSummary?> = arrayOfNulls(size)
    }
}
