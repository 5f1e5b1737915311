/*
 * Holds one app security entry with a mutable isCheck selection flag and lets it pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must write and read
 * the seven fields in the same order. CREATOR, which the framework uses, goes through that
 * constructor.
 */
package app.security

import android.os.Parcel
import android.os.Parcelable

data class ItemAppSecurity(
    val appSecurityId: String,
    val appId : String,
    val appName : String,
    val os : String,
    val appVersion : String,
    val version : String,
    var isCheck : Boolean
): Parcelable {

    /**
     * Builds an entry that starts unchecked.
     */
    constructor( appSecurityId: String,
                 appId : String,
                 appName : String,
                 os : String,
                 appVersion : String,
                 version : String
         ) : this(
        appSecurityId,
        appId,
        appName,
        os,
        appVersion,
        version,
        false
    )

    /**
     * Any null string in the parcel makes the !! throw NullPointerException.
     */
    protected constructor(parcel: Parcel) : this(
        appSecurityId = parcel.readString()!!,
        appId = parcel.readString()!!,
        appName = parcel.readString()!!,
        os = parcel.readString()!!,
        appVersion = parcel.readString()!!,
        version = parcel.readString()!!,
        isCheck = parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(appSecurityId)
            writeString(appId)
            writeString(appName)
            writeString(os)
            writeString(appVersion)
            writeString(version)
            // Stored as 1 or 0, and reading treats any nonzero value as true.
            writeInt(if (isCheck) 1 else 0)

        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemAppSecurity> {
            override fun createFromParcel(parcel: Parcel) = ItemAppSecurity(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ItemAppSecurity?>(size)
        }
    }


}
