/*
 * Maps a registration response holding a citizen ID from JSON and makes it Parcelable, so it can
 * be passed between Android components by writing that single nullable string and reading it back.
 */
package com.zenrifen.apilayer.repository.custreg

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Response for registering a device identifier (device ID) of a customer.
 *
 * @property citizenId - Citizen identifier
 */
data class RegisterDeviceIdResponse(
    @SerializedName("CitizenId")
    val citizenId: String?,
) : FormData(), Parcelable {

    /**
     * Only citizenId is written, so createFromParcel must read exactly one string to stay in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(citizenId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RegisterDeviceIdResponse> {
        override fun createFromParcel(parcel: Parcel): RegisterDeviceIdResponse {
            return RegisterDeviceIdResponse(parcel.readString())
        }

        override fun newArray(size: Int): Array<RegisterDeviceIdResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a public static field, which Android's Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterDeviceIdResponse> = Creator()
    }
}
