/*
 * Models one push method entry of a token requestor as two nullable strings, filled from JSON by
 * Gson through the serialized names and flattened into a Parcel for passing between Android
 * components.
 */
package com.zenrifen.apilayer.repository.calvavia.getmerchantlist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class AvailablePushMethods(
    @SerializedName("type")
    val type: String?,
    @SerializedName("uri")
    val uri: String?
) : FormData(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailablePushMethods> = object : Parcelable.Creator<AvailablePushMethods> {
            override fun createFromParcel(parcel: Parcel): AvailablePushMethods {
                // Reads type then uri, the same order writeToParcel writes them; swapping either
                // side would silently swap the two fields.
                val type = parcel.readString()
                val uri = parcel.readString()
                return AvailablePushMethods(type, uri)
            }

            override fun newArray(size: Int): Array<AvailablePushMethods?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(uri)
    }
}
