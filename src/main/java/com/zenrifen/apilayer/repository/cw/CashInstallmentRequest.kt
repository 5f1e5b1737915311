package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * Cash Installment Request
 */
@ApiRequest
data class CashInstallmentRequest(
    @field:SerializedName("CardNo")
    @field:Encrypt
    val cardNo: String,

    @field:SerializedName("BankAccountNo")
    val bankAccountNo: String,

    @field:SerializedName("PayeeBankCode")
    val payeeBankCode: String,

    @field:SerializedName("Month")
    val month: String,

    @field:SerializedName("Amount")
    val amount: String,

    @field:SerializedName("ExpYear")
    @field:Encrypt
    val expYear: String,

    @field:SerializedName("ExpMonth")
    @field:Encrypt
    val expMonth: String,

    @field:SerializedName("BankName")
    val bankName: String,

    @field:SerializedName("RandomOrderId")
    val randomOrderId: String,

    @field:SerializedName("MonthlyNum")
    val monthlyNum: Double,

    @field:SerializedName("RefAuthToken")
    val refAuthToken: String?
) : FormData()
