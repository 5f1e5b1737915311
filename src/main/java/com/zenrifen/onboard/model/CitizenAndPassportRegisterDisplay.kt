/*
 * Carries the status, identity numbers, mobile number and two OTP reference values of a citizen ID
 * or passport registration step between Android components, by flattening them into a Parcel and
 * rebuilding them from it.
 */
package com.zenrifen.onboard.model

import android.os.Parcel
import android.os.Parcelable

data class CitizenAndPassportRegisterDisplay(
    val status: String?,
    val citizenId: String?,
    val passport: String?,
    val otpRefNo: String?,
    val mobileNo: String?,
    val otpSystemRefNo: String?,
) : Parcelable {

    /**
     * Writes the six fields in declaration order, and createFromParcel reads them back by
     * position, so reordering or adding a field here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(citizenId)
        parcel.writeString(passport)
        parcel.writeString(otpRefNo)
        parcel.writeString(mobileNo)
        parcel.writeString(otpSystemRefNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CitizenAndPassportRegisterDisplay> {
        override fun createFromParcel(parcel: Parcel): CitizenAndPassportRegisterDisplay {
            return CitizenAndPassportRegisterDisplay(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CitizenAndPassportRegisterDisplay?> {
            return arrayOfNulls(size)
        }
    }
}
