/*
 * Carries the outcome of an OTP verification, including a registration auth token, email and
 * citizen ID, through a Parcel so it can pass between Android components.
 */
package com.zenrifen.onboard.model

import android.os.Parcel
import android.os.Parcelable

data class OtpVerifyRegisterDisplay(
    val status: String?, val regAuthToken: String?,
    val email: String?, val citizenId: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(regAuthToken)
        parcel.writeString(email)
        parcel.writeString(citizenId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds an instance by reading the four strings in the order writeToParcel wrote them, and
     * newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<OtpVerifyRegisterDisplay> {
        override fun createFromParcel(parcel: Parcel): OtpVerifyRegisterDisplay {
            return OtpVerifyRegisterDisplay(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OtpVerifyRegisterDisplay?> {
            return arrayOfNulls(size)
        }
    }
}
