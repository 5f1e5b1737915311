/*
 * Groups the limit, amount, installment and bank code lists and a remark string from one JSON
 * response. Gson fills each field from its capitalized key.
 */
package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Every field is nullable, because Gson leaves a property null when its key is absent, so each
 * list must be checked before use.
 */
data class GetCWConfigResponse(
    @SerializedName("LimitLists") val limitLists: List<LimitItemModel>?,
    @SerializedName("Amounts") val amounts: List<AmountItemModel>?,
    @SerializedName("Remark") val remark: String?,
    @SerializedName("CashInstallmentData") val cashInstallmentData: List<CashInstallmentDataItemModel>?,
    @SerializedName("CashInstallmentMonthData") val cashInstallmentMonthData: List<CashInstallmentMonthItemModel>?,
    @SerializedName("BankCodeList") val bankCodeList: List<BankCodeItemModel>?
) : FormData()
