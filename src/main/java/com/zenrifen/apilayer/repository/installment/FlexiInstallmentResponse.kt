/*
 * Holds a flexible installment result read by Gson and lets it be passed between Android
 * components as a Parcelable. writeToParcel writes all sixteen nullable strings in constructor
 * order, and Creator.createFromParcel reads them back in that same order, so the two lists must
 * stay aligned.
 */
package com.zenrifen.apilayer.repository.installment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

@Keep
data class FlexiInstallmentResponse(
    @field:SerializedName("Amount") val amount: String?,
    @field:SerializedName("CardName") val cardName: String?,
    @field:SerializedName("CardNoDisplay") val cardNoDisplay: String?,
    @field:SerializedName("CardNoMask") val cardNoMask: String?,
    @field:SerializedName("CustomerName") val customerName: String?,
    @field:SerializedName("InterestRate") val interestRate: String?,
    @field:SerializedName("MonthNumbers") val monthNumbers: String?,
    @field:SerializedName("PayPerMonth") val payPerMonth: String?,
    @field:SerializedName("ProductName") val productName: String?,
    @field:SerializedName("RefNo") val refNo: String?,
    @field:SerializedName("Status") val status: String?,
    @field:SerializedName("TotalInterest") val totalInterest: String?,
    @field:SerializedName("TotalPayAmount") val totalPayAmount: String?,
    @field:SerializedName("TransactionDate") val transactionDate: String?,
    @field:SerializedName("TransactionStatus") val transactionStatus: String?,
    @field:SerializedName("TransactionType") val transactionType: String?,
) : FormData(), Parcelable {
    companion object {
        /**
         * The Android Parcelable runtime looks up this static CREATOR field by name, which is why
         * JvmField exposes it as a plain Java field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FlexiInstallmentResponse> = FlexiInstallmentResponse.Creator()
    }

    class Creator : Parcelable.Creator<FlexiInstallmentResponse> {
        /**
         * Rebuilds the object by reading strings by position: the nth readString fills the nth
         * constructor parameter and matches the nth writeString, so adding or reordering a field
         * needs the same change on both sides.
         */
        override fun createFromParcel(parcel: Parcel): FlexiInstallmentResponse = FlexiInstallmentResponse(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Returns a null-filled array of the requested length, as the Parcelable contract expects
         * for typed array creation.
         */
        override fun newArray(size: Int): Array<FlexiInstallmentResponse?> =
            arrayOfNulls(size)
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flags are unused; writeString accepts null, so missing values round-trip as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amount)
        out.writeString(cardName)
        out.writeString(cardNoDisplay)
        out.writeString(cardNoMask)
        out.writeString(customerName)
        out.writeString(interestRate)
        out.writeString(monthNumbers)
        out.writeString(payPerMonth)
        out.writeString(productName)
        out.writeString(refNo)
        out.writeString(status)
        out.writeString(totalInterest)
        out.writeString(totalPayAmount)
        out.writeString(transactionDate)
        out.writeString(transactionStatus)
        out.writeString(transactionType)
    }
}
