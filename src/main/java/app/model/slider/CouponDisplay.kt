/*
 * Carries four nullable coupon strings between Android components as a Parcelable. writeToParcel
 * and the CREATOR's createFromParcel must handle the fields in the same order.
 */
package app.model.slider

import android.os.Parcel
import android.os.Parcelable

data class CouponDisplay(
        val code: String? = "",
        val cardNo: String? = "",
        val merchantId: String? = "",
        val expiryDate: String? = ""
) : Parcelable {
    /**
     * A null field is written as a null string and read back as null, so after a round trip it
     * stays null rather than taking the empty-string default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(cardNo)
        parcel.writeString(merchantId)
        parcel.writeString(expiryDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponDisplay> {
        override fun createFromParcel(parcel: Parcel): CouponDisplay {
            // Arguments are positional, so they must stay in the order the four strings were
            // written.
            return CouponDisplay(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<CouponDisplay?> {
            return arrayOfNulls(size)
        }
    }

}
