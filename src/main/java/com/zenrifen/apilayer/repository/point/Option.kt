/*
 * Makes a redemption option Parcelable by hand. The two Double? amounts go through writeValue and
 * readValue, which keep null distinct from zero, and creditUnit goes through writeString and
 * readString.
 */
package com.zenrifen.apilayer.repository.point

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One choice of a redemption: so many points, or points plus credit.
 */
data class Option(
    @SerializedName("FixedPoint")
    val fixedPoint: Double?,
    @SerializedName("FixedCredit")
    val fixedCredit: Double?,
    @SerializedName("CreditUnit")
    val creditUnit: String?
) : Parcelable {
    /**
     * The write order fixedPoint, fixedCredit, creditUnit must match the reads in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(fixedPoint)
        parcel.writeValue(fixedCredit)
        parcel.writeString(creditUnit)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Option> {
        /**
         * readValue returns Any?, so each result is cast back to Double?.
         */
        override fun createFromParcel(parcel: Parcel) = Option(
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
    }
}
