/*
 * Holds a coupon's confirm-button text and color read from JSON, and implements Parcelable by hand
 * so the pair can travel in an Intent or Bundle.
 */
package com.zenrifen.apilayer.repository.coupon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConfirmBntTheme(
    @SerializedName("ConfirmButtonText")
    val confirmButtonText: String?,
    @SerializedName("CouponUseColor")
    val couponUseColor: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(confirmButtonText)
        parcel.writeString(couponUseColor)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConfirmBntTheme> {
        /**
         * Reads the two strings in the order writeToParcel wrote them; reordering either side
         * would swap the text and the color.
         */
        override fun createFromParcel(parcel: Parcel) = ConfirmBntTheme(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ConfirmBntTheme?> = arrayOfNulls(size)
    }
}
