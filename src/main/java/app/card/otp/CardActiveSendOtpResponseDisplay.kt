/*
 * Carries the result of sending a card-activation OTP as five nullable strings that can be passed
 * between Android components as a Parcel. CREATOR rebuilds the object through the Parcel
 * constructor, which reads the fields in the order writeToParcel writes them.
 */
package app.card.otp

import android.os.Parcel
import android.os.Parcelable

data class CardActiveSendOtpResponseDisplay(
    val status: String?,
    val otpRefNo: String?,
    val mobileNo: String?,
    val otpSystemRefNo: String?,
    val cardNumber: String?,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * Changing this write order needs the same change in the Parcel constructor, or values land in
     * the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(otpRefNo)
        parcel.writeString(mobileNo)
        parcel.writeString(otpSystemRefNo)
        parcel.writeString(cardNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardActiveSendOtpResponseDisplay> {
        override fun createFromParcel(parcel: Parcel): CardActiveSendOtpResponseDisplay {
            return CardActiveSendOtpResponseDisplay(parcel)
        }

        override fun newArray(size: Int): Array<CardActiveSendOtpResponseDisplay?> {
            return arrayOfNulls(size)
        }
    }

}
