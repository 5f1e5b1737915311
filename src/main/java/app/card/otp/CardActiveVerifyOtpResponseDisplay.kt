/*
 * Holds the result of verifying a card-activation OTP as three nullable strings and flattens them
 * into a Parcel so the object can move between Android components. CREATOR rebuilds it through the
 * Parcel constructor, which reads status, refAuthToken and cardNumber in the order writeToParcel
 * writes them.
 */
package app.card.otp

import android.os.Parcel
import android.os.Parcelable

data class CardActiveVerifyOtpResponseDisplay(
    val status: String?,
    val refAuthToken: String?,
    val cardNumber: String?,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(refAuthToken)
        parcel.writeString(cardNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardActiveVerifyOtpResponseDisplay> {
        override fun createFromParcel(parcel: Parcel): CardActiveVerifyOtpResponseDisplay {
            return CardActiveVerifyOtpResponseDisplay(parcel)
        }

        override fun newArray(size: Int): Array<CardActiveVerifyOtpResponseDisplay?> {
            return arrayOfNulls(size)
        }
    }

}
