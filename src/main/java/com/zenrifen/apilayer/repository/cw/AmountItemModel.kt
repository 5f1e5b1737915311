/*
 * Carries an amount as a display string and a raw value string, mapped from JSON by Gson and
 * passed between Android components as a Parcelable.
 */
package com.zenrifen.apilayer.repository.cw

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AmountItemModel(
    @SerializedName("DisplayAmount")
    val displayAmount: String?,
    @SerializedName("Value")
    val value: String?
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The order is displayAmount then value, the same order createFromParcel reads them in;
     * changing only one side would swap the two strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(displayAmount)
        writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AmountItemModel> {
            override fun createFromParcel(parcel: Parcel): AmountItemModel {
                return with(parcel) {
                    AmountItemModel(
                        displayAmount = readString(),
                        value = readString(),
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<AmountItemModel>(size)
        }
    }
}
