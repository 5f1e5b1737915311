/*
 * Holds the product and applicant details shown before a product registration is confirmed, and
 * copies them into and out of an Android Parcel. writeToParcel emits eleven strings and two flag
 * ints in a fixed sequence. The Parcel constructor, reached through CREATOR, must read that exact
 * sequence back.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable

data class ProductRegisterConfirmDisplay(
    val productCode: String?,
    val productName: String?,
    val imageUrl: String?,
    val firstnameTH: String?,
    val lastnameTH: String?,
    val firstnameEN: String?,
    val lastnameEN: String?,
    val email: String?,
    val mobileNumber: String?,
    val isRegisterFee: Boolean,
    val isDigitalCard: Boolean,
    val termAndCondition: String?,
    val address: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(imageUrl)
        parcel.writeString(firstnameTH)
        parcel.writeString(lastnameTH)
        parcel.writeString(firstnameEN)
        parcel.writeString(lastnameEN)
        parcel.writeString(email)
        parcel.writeString(mobileNumber)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // int as true; the two flags must sit between mobileNumber and termAndCondition on both
        // sides.
        parcel.writeInt(if (isRegisterFee) {1} else 0)
        parcel.writeInt(if (isDigitalCard) {1} else 0)
        parcel.writeString(termAndCondition)
        parcel.writeString(address)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductRegisterConfirmDisplay> {
        override fun createFromParcel(parcel: Parcel): ProductRegisterConfirmDisplay {
            return ProductRegisterConfirmDisplay(parcel)
        }

        override fun newArray(size: Int): Array<ProductRegisterConfirmDisplay?> {
            return arrayOfNulls(size)
        }
    }
}
