/*
 * Describes one card row for a card-picker bottom sheet, with display strings and a mutable
 * selection flag, and moves it through a Parcel by hand. Eight strings are written, then the flag
 * as an int, and createFromParcel reads them back in the same order.
 */
package app.selectcard

import android.os.Parcel
import android.os.Parcelable

data class SelectCardBottomSheetModel(
    val cardNoDecrypt: String? = "",
    val cardImage: String? = "",
    val cardName: String? = "",
    val cardNumber: String? = "",
    val cardAvailableBalance: String? = "",
    val cardAvailableBalanceDisplay: String? = "",
    val cardBrand: String? = "",
    val expireDate: String? = "",
    var markAsSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNoDecrypt)
        parcel.writeString(cardImage)
        parcel.writeString(cardName)
        parcel.writeString(cardNumber)
        parcel.writeString(cardAvailableBalance)
        parcel.writeString(cardAvailableBalanceDisplay)
        parcel.writeString(cardBrand)
        parcel.writeString(expireDate)
        // The flag travels as an int: true writes 1, false writes 0, and createFromParcel treats
        // any non-zero value as true.
        parcel.writeInt(if (markAsSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectCardBottomSheetModel> {
        override fun createFromParcel(parcel: Parcel): SelectCardBottomSheetModel {
            // The "" defaults do not apply here: a string written as null reads back as null.
            return SelectCardBottomSheetModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelectCardBottomSheetModel?> {
            return arrayOfNulls(size)
        }
    }
}
