/*
 * Carries the outcome of an OTP resend, with its reference numbers and the citizen ID or passport,
 * across Android components as a Parcelable.
 */
package com.zenrifen.onboard.model

import android.os.Parcel
import android.os.Parcelable

data class OtpResendRegisterDisplay(
    val status: String?, val otpRefNo: String?, val otpSystemRefNo: String?,
    val citizenId: String?, val passport: String?
) : Parcelable {

    /**
     * Field order here is the only contract with createFromParcel, which passes five readString
     * results to the constructor by position; a null field comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(otpRefNo)
        parcel.writeString(otpSystemRefNo)
        parcel.writeString(citizenId)
        parcel.writeString(passport)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtpResendRegisterDisplay> {
        override fun createFromParcel(parcel: Parcel): OtpResendRegisterDisplay {
            return OtpResendRegisterDisplay(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OtpResendRegisterDisplay?> {
            return arrayOfNulls(size)
        }
    }
}
