/*
 * Holds one cash installment result as twenty nullable strings, mapped to JSON keys through Gson's
 * SerializedName and movable between Android components as a Parcelable. Gson matches fields by
 * key name, but parceling matches them only by position. A Parcel is filled by writeToParcel and
 * rebuilt by CREATOR through the Parcel constructor, so those two lists must keep the same field
 * order.
 */
package com.zenrifen.apilayer.repository.cw

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Keep stops code shrinking from removing or renaming the class, whose fields Gson reaches by
 * reflection.
 */
@Keep
data class CashInstallmentResponse(
    @SerializedName("CardType") val cardType: String?,
    @SerializedName("CardNoDisplay") val cardNoDisplay: String?,
    @SerializedName("TransType") val transType: String?,
    @SerializedName("Amount") val amount: String?,
    @SerializedName("MonthDisplay") val monthDisplay: String?,
    @SerializedName("InterestRate") val interestRate: String?,
    @SerializedName("InterestRateDisplay") val interestRateDisplay: String?,
    @SerializedName("PayPerMonth") val payPerMonth: String?,
    @SerializedName("TotalPayAmount") val totalPayAmount: String?,
    @SerializedName("RefNo") val refNo: String?,
    @SerializedName("BankAccountNo") val bankAccountNo: String?,
    @SerializedName("Remark") val remark: String?,
    @SerializedName("TranDateTime") val tranDateTime: String?,
    @SerializedName("Status") val status: String?,
    @SerializedName("AccountName") val accountName: String?,
    @SerializedName("AccountType") val accountType: String?,
    @SerializedName("Desc") val desc: String?,
    @SerializedName("CardNoMask") val cardNoMask: String?,
    @SerializedName("ProductID") val productID: String?,
    @SerializedName("MonthlyInstallment") val MonthlyInstallment: String?
) : FormData(), Parcelable {
    // Reads the fields in the same order writeToParcel writes them.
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
    ) {
    }

    /**
     * Writes the fields positionally; adding or moving a field means changing the same slot in the
     * Parcel constructor, or every later value lands in the wrong property. writeString accepts
     * null, so absent fields come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardType)
        parcel.writeString(cardNoDisplay)
        parcel.writeString(transType)
        parcel.writeString(amount)
        parcel.writeString(monthDisplay)
        parcel.writeString(interestRate)
        parcel.writeString(interestRateDisplay)
        parcel.writeString(payPerMonth)
        parcel.writeString(totalPayAmount)
        parcel.writeString(refNo)
        parcel.writeString(bankAccountNo)
        parcel.writeString(remark)
        parcel.writeString(tranDateTime)
        parcel.writeString(status)
        parcel.writeString(accountName)
        parcel.writeString(accountType)
        parcel.writeString(desc)
        parcel.writeString(cardNoMask)
        parcel.writeString(productID)
        parcel.writeString(MonthlyInstallment)
    }

    /**
     * Zero is returned because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR to rebuild instances; createFromParcel hands
     * the Parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<CashInstallmentResponse> {
        override fun createFromParcel(parcel: Parcel): CashInstallmentResponse {
            return CashInstallmentResponse(parcel)
        }

        /**
         * The array comes back filled with nulls at the requested size, for the caller to fill.
         */
        override fun newArray(size: Int): Array<CashInstallmentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
