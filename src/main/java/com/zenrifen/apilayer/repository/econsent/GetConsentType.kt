package com.zenrifen.apilayer.repository.econsent

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A consent the customer still has to answer: its category ("T&C", "CONSENT", "ANNOUNCEMENT")
 * and the code that getConsent and saveConsent take.
 */
data class GetConsentType(
    @field:SerializedName("consentCategory")
    val consentCategory: String?,
    @field:SerializedName("consentCode")
    val consentCode: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consentCategory)
        parcel.writeString(consentCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GetConsentType> {
        override fun createFromParcel(parcel: Parcel): GetConsentType =
            GetConsentType(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<GetConsentType?> = arrayOfNulls(size)
    }
}
