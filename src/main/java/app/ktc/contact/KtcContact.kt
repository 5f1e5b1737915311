/*
 * Represents a contact with a phone number, a product ID and an optional order. Gson maps it
 * through the SerializedName keys, and it is passed between Android components as a Parcel. The
 * Parcel constructor reads the same sequence that writeToParcel writes.
 */
package app.ktc.contact

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KtcContact(
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("order")
    val order: Int?,
) : Parcelable {

    constructor() : this("", "", 0)

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeString(productId)
        // A presence marker precedes the optional order value.
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KtcContact> {
        override fun createFromParcel(parcel: Parcel): KtcContact {
            return KtcContact(parcel)
        }

        override fun newArray(size: Int): Array<KtcContact?> {
            return arrayOfNulls(size)
        }
    }

}
