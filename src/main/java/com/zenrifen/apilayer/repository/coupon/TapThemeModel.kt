/*
 * Parcelable holder for the AutoUse and IsAlert strings that is flattened to a Parcel by hand, so
 * the read and write order must stay in step.
 */
package com.zenrifen.apilayer.repository.coupon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TapThemeModel (

    @SerializedName("AutoUse") val autoUse : String?,
    @SerializedName("IsAlert") val isAlert: String?

) : Parcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readString(), parcel.readString()) {
    }

    /**
     * Writes autoUse and then isAlert, the same order the private constructor reads them back;
     * swapping either side would swap the two values on restore, and null strings survive the
     * round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(autoUse)
        parcel.writeString(isAlert)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TapThemeModel> {
        override fun createFromParcel(parcel: Parcel): TapThemeModel {
            return TapThemeModel(parcel)
        }

        override fun newArray(size: Int): Array<TapThemeModel?> {
            return arrayOfNulls(size)
        }
    }
}
