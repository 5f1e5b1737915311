package com.zenrifen.apilayer.repository.ktb

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * Pays payAmt (of kind payAmtType) from bank account conAcNo to card cardNo.
 */
@ApiRequest
data class ConfirmPayBillByKtbRequest(
    @SerializedName("ConAcNo")
    val conAcNo: String?,
    @Encrypt
    @SerializedName("CardNo")
    val cardNo: String?,
    @SerializedName("PayAmtType")
    val payAmtType: String,
    @SerializedName("PayAmt")
    val payAmt: String
) : FormData()
