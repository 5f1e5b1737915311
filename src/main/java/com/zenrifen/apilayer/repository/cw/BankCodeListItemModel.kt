/*
 * Holds a bank code with its last-update string, mapped from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
package com.zenrifen.apilayer.repository.cw

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BankCodeListItemModel(
    @SerializedName("BankCode")
    val bankCode: String?,
    @SerializedName("LastUpdate")
    val lastUpdate: String?
) : Parcelable {
    override fun describeContents() = 0
    /**
     * bankCode goes first and lastUpdate second, the same order createFromParcel reads them in;
     * either may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(bankCode)
        writeString(lastUpdate)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up when it
         * rebuilds the object from a Parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BankCodeListItemModel> {
            override fun createFromParcel(parcel: Parcel): BankCodeListItemModel {
                return with(parcel) {
                    BankCodeListItemModel(
                        bankCode = readString(),
                        lastUpdate = readString(),
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<BankCodeListItemModel>(size)
        }
    }

}
