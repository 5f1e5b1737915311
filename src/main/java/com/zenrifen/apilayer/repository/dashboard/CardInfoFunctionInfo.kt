/*
 * Carries a card's function information, filled by Gson from the JSON keys in the SerializedName
 * annotations, as ten nullable strings and three nullable string lists. It implements Parcelable
 * so the object can be passed between Android components. writeToParcel and
 * Creator.createFromParcel share one fixed field order: five strings, two lists, five strings,
 * then one list. Reordering either side without the other misaligns every field after the change.
 */
package com.zenrifen.apilayer.repository.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardInfoFunctionInfo(
    @SerializedName("BARCODE_PAYMENT")
    val barcodePayment: String?,
    @SerializedName("CASH_WITHDRAWAL")
    val cashWithdrawal: String?,
    @SerializedName("FLEXI_INSTALLMENT")
    val flexiInstallment: String?,
    @SerializedName("FLEXI_TRAN")
    val flexiTran: String?,
    @SerializedName("KTB_PAY")
    val ktbPay: String?,
    @SerializedName("List")
    val list: List<String>?,
    @SerializedName("Disable")
    val disableList: List<String>?,
    @SerializedName("POINT_TRANSFER")
    val pointTransfer: String?,
    @SerializedName("REDEEM")
    val redeem: String?,
    @SerializedName("TEMPORARY_CREDIT_LINE")
    val temporaryCreditLine: String?,
    @SerializedName("UNBILL_TRANSACTION")
    val unbillTransaction: String?,
    @SerializedName("VIEW_STATEMENT")
    val viewStatement: String?,
    @SerializedName("New")
    val new: List<String>?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, which is the order createFromParcel reads them;
     * writeString records null, so absent JSON values survive the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(barcodePayment)
            writeString(cashWithdrawal)
            writeString(flexiInstallment)
            writeString(flexiTran)
            writeString(ktbPay)
            // writeStringList writes a null list as length -1, which createStringArrayList turns
            // back into null, while an empty list stays empty.
            writeStringList(list)
            writeStringList(disableList)
            writeString(pointTransfer)
            writeString(redeem)
            writeString(temporaryCreditLine)
            writeString(unbillTransaction)
            writeString(viewStatement)
            writeStringList(new)
        }
    }

    class Creator : Parcelable.Creator<CardInfoFunctionInfo> {
        /**
         * Arguments run left to right, so each read lines up with the write at the same position
         * in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): CardInfoFunctionInfo = CardInfoFunctionInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()
        )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CardInfoFunctionInfo?> = arrayOfNulls<CardInfoFunctionInfo>(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on CardInfoFunctionInfo, where the Parcelable
         * mechanism expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CardInfoFunctionInfo> = Creator()
    }
}
