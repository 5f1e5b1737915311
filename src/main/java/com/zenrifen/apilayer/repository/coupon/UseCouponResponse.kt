/*
 * Result of using a coupon: reference id, its display form, masked card number, code and status,
 * all nullable strings. It extends FormData and is also Parcelable, so it can be passed between
 * components by writing its five strings in a fixed order.
 */
package com.zenrifen.apilayer.repository.coupon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class UseCouponResponse (
    @SerializedName("RefId") val refId : String?,
    @SerializedName("RefIdDisplay") val refIdDisplay : String?,
    @SerializedName("CardNoMask") val cardNoMask : String?,
    @SerializedName("Code") val code : String?,
    @SerializedName("Status") val status : String?
) : FormData(), Parcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()) {
    }

    /**
     * Write order refId, refIdDisplay, cardNoMask, code, status must match the constructor's five
     * reads; adding a field means adding it at the same position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refId)
        parcel.writeString(refIdDisplay)
        parcel.writeString(cardNoMask)
        parcel.writeString(code)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UseCouponResponse> {
        override fun createFromParcel(parcel: Parcel): UseCouponResponse {
            return UseCouponResponse(parcel)
        }

        override fun newArray(size: Int): Array<UseCouponResponse?> {
            return arrayOfNulls(size)
        }
    }
}
