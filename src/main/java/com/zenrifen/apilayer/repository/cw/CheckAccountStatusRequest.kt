/*
 * Checks a bank account before it is added for withdrawal; the JSON keys are those of
 * CWAddAccountRequest, without BankName.
 */
package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * The property is named bankAccountNumber, but it still serializes under the key BankAccountNo.
 */
@ApiRequest
data class CheckAccountStatusRequest(
    @SerializedName("BankAccountNo")
    val bankAccountNumber: String,
    @SerializedName("BankAccountType")
    val bankAccountType: String,
    @SerializedName("PayeeBankCode")
    val payeeBankCode: String,
    @Encrypt
    @SerializedName("CardNo")
    val cardNo: String
) : FormData()
