/*
 * Holds one account entry whose fields Gson fills from the JSON keys named in each SerializedName,
 * and lets it pass between Android components as a Parcelable. writeToParcel and CREATOR mirror
 * each other: six strings go out and come back in the same order, nulls included.
 */
package com.zenrifen.apilayer.repository.cw

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt

@ApiRequest
data class AccountItemModel(
    @SerializedName("AccountNo")
    @Decrypt
    val accountNo: String?,
    @SerializedName("AccountName")
    val accountName: String?,
    @SerializedName("AccountType")
    val accountType: String?,
    @SerializedName("AccountNoDisplay")
    val accountNoDisplay: String?,
    @SerializedName("BankAccSeqNo")
    val bankAccSeqNo: String?,
    @SerializedName("BankCode")
    val bankCode: String?,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes all six fields in constructor order. createFromParcel reads them back by position, so
     * adding, removing or reordering a field here must be matched there, or values land in the
     * wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(accountNo)
        writeString(accountName)
        writeString(accountType)
        writeString(accountNoDisplay)
        writeString(bankAccSeqNo)
        writeString(bankCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountItemModel> {
            override fun createFromParcel(parcel: Parcel): AccountItemModel {
                return with(parcel) {
                    AccountItemModel(
                        accountNo = readString(),
                        accountName = readString(),
                        accountType = readString(),
                        accountNoDisplay = readString(),
                        bankAccSeqNo = readString(),
                        bankCode = readString(),
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<AccountItemModel>(size)
        }
    }
}
