/*
 * Holds one cash installment data row that Gson fills from the JSON keys in its annotations, and
 * that can be passed through a Parcel and sorted by its max value. writeToParcel writes the four
 * fields in a fixed order, and CREATOR reads them back in that same order, so the two must always
 * change together.
 */
package com.zenrifen.apilayer.repository.cw

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Cash Installment Data model
 */
data class CashInstallmentDataItemModel(
    @field:SerializedName("CashInstallmentDataId")
    val cashInstallmentDataId: String?,

    @field:SerializedName("CashInstallmentCampaignId")
    val cashInstallmentCampaignId: String?,

    @field:SerializedName("Max")
    val max: Double?,

    @field:SerializedName("LastRow")
    val LastRow: String?
): Parcelable, Comparable<CashInstallmentDataItemModel> {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(cashInstallmentDataId)
            writeString(cashInstallmentCampaignId)
            // A Parcel has no nullable double, so an int flag goes first: 0 for null, 1 followed
            // by the value.
            if (max == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(max)
            }
            writeString(LastRow)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashInstallmentDataItemModel> =
            object : Parcelable.Creator<CashInstallmentDataItemModel> {
                override fun createFromParcel(parcel: Parcel): CashInstallmentDataItemModel {
                    return CashInstallmentDataItemModel(
                        parcel.readString(),
                        parcel.readString(),
                        when(parcel.readInt()) {
                            // A flag of 0 means no double was written, so nothing more is read for
                            // max. Any other flag means the next value is the double.
                            0 -> null
                            else -> parcel.readDouble()
                        },
                        parcel.readString()
                    )
                }

                // Used when unmarshalling arrays of this type; each slot starts null.
                override fun newArray(size: Int): Array<CashInstallmentDataItemModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Orders by max, with a null max counted as 0.0. Maxes are compared exactly, so 5000.0 sorts
     * after 4999.5.
     */
    override fun compareTo(other: CashInstallmentDataItemModel): Int {
        val maxRange = max ?: 0.0
        val otherMaxRange = other.max ?: 0.0

        return maxRange.compareTo(otherMaxRange)
    }
}
