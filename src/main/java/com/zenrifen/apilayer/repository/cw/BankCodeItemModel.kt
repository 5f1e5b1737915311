/*
 * Describes one bank entry with its artwork, code, language, order and type, filled by Gson from
 * JSON and passed between Android components as a Parcelable. writeToParcel and CREATOR must stay
 * in step: the strings are written and read in the same positions, and the nullable Int travels as
 * a flag followed by an optional value.
 */
package com.zenrifen.apilayer.repository.cw

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BankCodeItemModel(
    @SerializedName("Artwork")
    val artwork: String?,
    @SerializedName("BankCode")
    val bankCode: String?,
    @SerializedName("CashWithdrawalBankInfoID")
    val cashWithdrawalBankInfoID: Int?,
    @SerializedName("Language")
    val language: String?,
    @SerializedName("LastUpdate")
    val lastUpdate: String?,
    @SerializedName("Order")
    val order: String?,
    @SerializedName("Type")
    val type: String?,
    @SerializedName("Value")
    val value: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(artwork)
        writeString(bankCode)
        // Nullable Int: presence flag, then the value
        if (cashWithdrawalBankInfoID == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For example, an id of 42 is written as 1 then 42.
            writeInt(cashWithdrawalBankInfoID)
        }
        writeString(language)
        writeString(lastUpdate)
        writeString(order)
        writeString(type)
        writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BankCodeItemModel> {
            override fun createFromParcel(parcel: Parcel): BankCodeItemModel {
                return with(parcel) {
                    BankCodeItemModel(
                        artwork = readString(),
                        bankCode = readString(),
                        cashWithdrawalBankInfoID = if (readInt() == 0) null else readInt(),
                        language = readString(),
                        lastUpdate = readString(),
                        order = readString(),
                        type = readString(),
                        value = readString(),
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<BankCodeItemModel>(size)
        }
    }

}
