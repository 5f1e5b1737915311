/*
 * Groups a bill payment's formatted account and credit numbers, masked card, amount, company name,
 * reference code, transaction time and type, and a UiLabel.
 */
package com.zenrifen.apilayer.repository.paybill

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Transaction time stays an unparsed string and amount a Double; every field, the nested UiLabel
 * included, is nullable.
 */
data class PayBillByKtbResponse(
    @SerializedName("AccountNoFormat")
    val accountNoFormat: String?,
    @SerializedName("AccountType")
    val accountType: String?,
    @SerializedName("Amount")
    val amount: Double?,
    @SerializedName("CardNoMask")
    val cardNoMask: String?,
    @SerializedName("CardType")
    val cardType: String?,
    @SerializedName("CompanyName")
    val companyName: String?,
    @SerializedName("CreditNoFormat")
    val creditNoFormat: String?,
    @SerializedName("ProductId")
    val productId: String?,
    @SerializedName("RefCode")
    val refCode: String?,
    @SerializedName("TransactionTime")
    val transactionTime: String?,
    @SerializedName("TransactionType")
    val transactionType: String?,
    @SerializedName("UiLabel")
    val uiLabel: UiLabel?,
) : FormData()
