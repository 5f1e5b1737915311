/*
 * Holds an alert message, a masked card number and two tap colour strings read from JSON through
 * Gson's SerializedName keys, and makes them Parcelable. All four fields are Strings, so the
 * parcel holds four nullable strings in declaration order with no presence flags, and Creator
 * reads them back in that same order.
 */
package com.zenrifen.apilayer.repository.point

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RedeemTapThemeModel(
    @SerializedName("AlertMessage")
    val alertMessage: String?,
    @SerializedName("CardNoMask")
    val cardNoMask: String?,
    @SerializedName("TapActiveColor")
    val tapActiveColor: String?,
    @SerializedName("TapUnactiveColor")
    val tapUnactiveColor: String?
) : Parcelable {

    /**
     * writeString accepts null, so unlike the Double fields of RedeemConfirmResponse no flag is
     * written before each value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alertMessage)
        parcel.writeString(cardNoMask)
        parcel.writeString(tapActiveColor)
        parcel.writeString(tapUnactiveColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RedeemTapThemeModel> {
        override fun createFromParcel(parcel: Parcel): RedeemTapThemeModel {
            return RedeemTapThemeModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RedeemTapThemeModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedeemTapThemeModel> = Creator()
    }
}
