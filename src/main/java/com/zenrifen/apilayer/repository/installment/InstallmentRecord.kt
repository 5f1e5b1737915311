/*
 * One entry of Result.Transactions with merchant, order number and line, date, current and total
 * term, and remaining installment; every field is a nullable string, so numbers need parsing.
 */
package com.zenrifen.apilayer.repository.installment

import com.google.gson.annotations.SerializedName

data class InstallmentRecord(
    @SerializedName("CurrentTerm") val currentTerm: String?,
    @SerializedName("Date") val date: String?,
    @SerializedName("MerchantName") val merchantName: String?,
    @SerializedName("OrderLine") val orderLine: String?,
    @SerializedName("OrderNumber") val orderNumber: String?,
    @SerializedName("RemainingInstallment") val remainingInstallment: String?,
    @SerializedName("TotalTerm") val totalTerm: String?
)
