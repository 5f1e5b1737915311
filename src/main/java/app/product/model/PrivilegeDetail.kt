/*
 * Holds one privilege's header, description and icon as nullable strings and round-trips them
 * through an Android Parcel via the CREATOR.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable

data class PrivilegeDetail(
    val header: String?,

    val description: String?,

    val icon: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes the three strings in constructor order; reordering them here without changing the
     * Parcel constructor would swap fields on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(description)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrivilegeDetail> {
        override fun createFromParcel(parcel: Parcel): PrivilegeDetail {
            return PrivilegeDetail(parcel)
        }

        override fun newArray(size: Int): Array<PrivilegeDetail?> {
            return arrayOfNulls(size)
        }
    }
}
