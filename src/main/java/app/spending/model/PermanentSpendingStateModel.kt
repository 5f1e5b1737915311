/*
 * Describes one spending application's product, state and dates as strings and round-trips them
 * through an Android Parcel, writing the six fields in constructor order.
 */
package app.spending.model

import android.os.Parcel
import android.os.Parcelable

data class PermanentSpendingStateModel(
    val productName: String,

    val productType: String,

    val state: String,

    val requestDate: String,

    val resultDate: String?,

    val reApplyAvailableDate: String?
) : Parcelable {
    /**
     * The first four reads use !!, so a parcel holding null in any of those positions throws
     * NullPointerException; writeToParcel writes non-null values there, and only resultDate and
     * reApplyAvailableDate may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeString(productType)
        parcel.writeString(state)
        parcel.writeString(requestDate)
        parcel.writeString(resultDate)
        parcel.writeString(reApplyAvailableDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermanentSpendingStateModel> {
        override fun createFromParcel(parcel: Parcel): PermanentSpendingStateModel {
            return PermanentSpendingStateModel(parcel)
        }

        override fun newArray(size: Int): Array<PermanentSpendingStateModel?> {
            return arrayOfNulls(size)
        }
    }
}
