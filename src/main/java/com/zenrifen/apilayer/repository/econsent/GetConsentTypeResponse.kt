/*
 * Holds the reply to a consent-type request, which Gson fills from JSON through the field
 * annotations, and lets it pass between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the data in the same order: the two strings, then the list
 * marker, the size and the elements. Each element is handled by GetConsentType's own parcel
 * methods.
 */
package com.zenrifen.apilayer.repository.econsent

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetConsentTypeResponse(

	@field:SerializedName("responseCode")
	val responseCode: String?,

	@field:SerializedName("responseMessage")
	val responseMessage: String?,

	@field:SerializedName("consents")
	val consents: List<GetConsentType>?
): FormData(), Parcelable {

    /**
     * The strings go first in this order because createFromParcel reads them back by position, not
     * by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseCode)
        parcel.writeString(responseMessage)
        // A leading 0 marks a null list; otherwise 1, the size and then each element
        if (consents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two consents this writes 1, 2, then both elements back to back, while an empty
            // list writes only 1 and 0.
            parcel.writeInt(consents.size)
            for (consent in consents) {
                consent.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GetConsentTypeResponse> {
        override fun createFromParcel(parcel: Parcel): GetConsentTypeResponse {
            val responseCode = parcel.readString()
            val responseMessage = parcel.readString()
            val consents: ArrayList<GetConsentType>?
            if (parcel.readInt() == 0) {
                consents = null
            } else {
                val size = parcel.readInt()
                consents = ArrayList(size)
                var i = 0
                // With a size of 0 the loop ends at once, so an empty list comes back as an empty
                // list rather than null.
                while (i != size) {
                    consents.add(GetConsentType.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return GetConsentTypeResponse(responseCode, responseMessage, consents)
        }

        override fun newArray(size: Int): Array<GetConsentTypeResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on the class, where Android looks it up when
         * reading the object back from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GetConsentTypeResponse> = Creator()
    }
}
