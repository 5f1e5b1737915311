/*
 * A Parcelable pair of a top-up fee string and an integer amount.
 */
package topup.model

import android.os.Parcel
import android.os.Parcelable

data class TopUpDetailDisplayModel(
        val topUpFee: String,
        val amount: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topUpFee)
        parcel.writeInt(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopUpDetailDisplayModel> {
        override fun createFromParcel(parcel: Parcel): TopUpDetailDisplayModel {
            // readString is force-unwrapped because topUpFee is non-null, so writeToParcel never
            // writes a null string. The amount int must be read after the fee string, because it
            // was written after it.
            return TopUpDetailDisplayModel(
                    parcel.readString()!!,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<TopUpDetailDisplayModel?> {
            return arrayOfNulls(size)
        }
    }
}
