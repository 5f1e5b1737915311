/*
 * Holds the product and registrant details shown after a product registration and passes them
 * between Android components as a Parcelable. writeToParcel writes the values in constructor
 * order, with the Booleans as ints, and createFromParcel reads them back in that same order. Any
 * change to the properties must be made on both sides alike.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable

data class ProductRegisterSuccessDisplay(
    val productCode: String?,
    val productName: String?,
    val descriptionTH: String?,
    val descriptionEN: String?,
    val isAllowRegister: Boolean,
    val imageUrl: String?,
    val firstnameTH: String?,
    val lastnameTH: String?,
    val firstnameEN: String?,
    val lastnameEN: String?,
    val email: String?,
    val mobileNumber: String?,
    val refNo: String?,
    val registerDateTime: String?,
    val isRegisterFee: Boolean
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductRegisterSuccessDisplay> {
            override fun createFromParcel(parcel: Parcel): ProductRegisterSuccessDisplay {
                // The arguments are positional, so each read must match the write at the same
                // position in writeToParcel.
                return ProductRegisterSuccessDisplay(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ProductRegisterSuccessDisplay?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productCode)
        out.writeString(productName)
        out.writeString(descriptionTH)
        out.writeString(descriptionEN)
        // Booleans travel as ints, and any nonzero int reads back as true.
        out.writeInt(if (isAllowRegister) 1 else 0)
        out.writeString(imageUrl)
        out.writeString(firstnameTH)
        out.writeString(lastnameTH)
        out.writeString(firstnameEN)
        out.writeString(lastnameEN)
        out.writeString(email)
        out.writeString(mobileNumber)
        out.writeString(refNo)
        out.writeString(registerDateTime)
        out.writeInt(if (isRegisterFee) 1 else 0)
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0
}
