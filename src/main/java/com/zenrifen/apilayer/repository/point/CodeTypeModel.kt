/*
 * Makes coupon display forms Parcelable by hand: writeToParcel writes qrcode, barcode and
 * couponNo, and createFromParcel reads them back in that same order.
 */
package com.zenrifen.apilayer.repository.point

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The forms a coupon can be shown in; a null field means that form is not offered.
 */
data class CodeTypeModel(
    @SerializedName("Qrcode")
    val qrcode: String?,
    @SerializedName("Barcode")
    val barcode: String?,
    @SerializedName("CouponNo")
    val couponNo: String?
) : Parcelable {
    /**
     * The order here must match createFromParcel; swapping two writes would silently swap the
     * fields on the receiving side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(qrcode)
        parcel.writeString(barcode)
        parcel.writeString(couponNo)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CodeTypeModel> {
        override fun createFromParcel(parcel: Parcel) =
            CodeTypeModel(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<CodeTypeModel?> = arrayOfNulls(size)
    }
}
