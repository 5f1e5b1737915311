/*
 * Carries seven required strings for an app security record through a Parcel, with writeToParcel
 * and the private constructor using one fixed field order. CREATOR hands each incoming parcel to
 * that constructor.
 */
package app.model.slider

import android.os.Parcel
import android.os.Parcelable

data class AppSecurityDisplay(
    val appSecurityId: String,
    val appId: String,
    val appName: String,
    val os: String,
    val appVersion: String,
    val severity: String,
    val version: String
) : Parcelable {

    /**
     * Every read is forced with !!, so a null in any position throws NullPointerException instead
     * of building an object; the reads must stay in the same order as the writes.
     */
    private constructor(parcel: Parcel) : this(
        appSecurityId = parcel.readString()!!,
        appId = parcel.readString()!!,
        appName = parcel.readString()!!,
        os = parcel.readString()!!,
        appVersion = parcel.readString()!!,
        severity = parcel.readString()!!,
        version = parcel.readString()!!
    )

    override fun writeToParcel(
        other: Parcel,
        flags: Int
    ) {
        other.writeString(appSecurityId)
        other.writeString(appId)
        other.writeString(appName)
        other.writeString(os)
        other.writeString(appVersion)
        other.writeString(severity)
        other.writeString(version)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppSecurityDisplay> = AppSecurityDisplayCreator()
    }

    class AppSecurityDisplayCreator : Parcelable.Creator<AppSecurityDisplay> {
        override fun createFromParcel(parcel: Parcel) = AppSecurityDisplay(parcel = parcel)

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<AppSecurityDisplay?> = arrayOfNulls(size)
    }
}
