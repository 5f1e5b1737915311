package com.zenrifen.apilayer.repository.cw

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData
import kotlinx.parcelize.Parcelize

/**
 * Status "0000" means the money was sent; the result screen receives this as a Parcelable.
 */
@Parcelize
data class CashWithdrawalResponse(
    @SerializedName("CardType") val cardType: String?,
    @SerializedName("Amount") val amount: String?,
    @SerializedName("RefNo") val refNo: String?,
    @SerializedName("BankAccountNo") val bankAccountNo: String?,
    @SerializedName("TranDateTime") val tranDateTime: String?,
    @SerializedName("Status") val status: String?,
    @SerializedName("Desc") val desc: String?,
    @SerializedName("CardNoMask") val cardNoMask: String?
) : FormData(), Parcelable
