/*
 * Carries one agreement's id and text, made Parcelable so it can pass between Android components.
 */
package com.zenrifen.apilayer.repository.custlogin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AgreementModel(
    @SerializedName("AgreementId")
    val agreementId: String?,
    @SerializedName("Content")
    val content: String?
) : Parcelable {
    override fun writeToParcel(out: Parcel, mode: Int) {
        out.writeString(agreementId)
        out.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgreementModel> {
        override fun createFromParcel(par: Parcel): AgreementModel {

            // Reads agreementId then content, the order writeToParcel wrote them; swapping either
            // side would swap the fields, and a null written by writeString reads back as null.
            return AgreementModel(par.readString(), par.readString())
        }

        override fun newArray(size: Int): Array<AgreementModel?> {
            return arrayOfNulls(size)
        }
    }
}
