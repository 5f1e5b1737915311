/*
 * Moves OTP response fields between Android components through a Parcel. Every field is nullable
 * and is written and read back in declaration order. The five-argument constructor leaves
 * citizenID null.
 */
package app.model.otp

import android.os.Parcel
import android.os.Parcelable

data class OtpResponse(
        val status: String?,
        val otpRefNo: String?,
        val mobileNo: String?,
        val otpSystemRefNo: String?,
        val cardNoMask : String?,
        val citizenID : String?
    ) : Parcelable {

    /**
     * Delegates to the primary constructor with citizenID set to null, for callers that have no
     * citizen ID.
     */
    constructor(status: String?,otpRefNo: String?,mobileNo: String?,otpSystemRefNo: String?,cardNoMask : String?) : this(status,otpRefNo,mobileNo,otpSystemRefNo,cardNoMask,null)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * citizenID is written last, so every parcel written here holds six strings, even for objects
     * built with the five-argument constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        out.writeString(otpRefNo)
        out.writeString(mobileNo)
        out.writeString(otpSystemRefNo)
        out.writeString(cardNoMask)
        out.writeString(citizenID)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpResponse> = OtpResponseCreator()
    }

    class OtpResponseCreator : Parcelable.Creator<OtpResponse> {

        override fun createFromParcel(parcel: Parcel): OtpResponse {
            return OtpResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OtpResponse?> {
            return arrayOfNulls(size)
        }
    }

}
