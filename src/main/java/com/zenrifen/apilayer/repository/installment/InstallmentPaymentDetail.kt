/*
 * Installment payment detail decoded by Gson. Every field is a nullable string, so absent JSON
 * keys become null, and values such as interest, totals and periods arrive as text rather than
 * numbers.
 */
package com.zenrifen.apilayer.repository.installment

import com.google.gson.annotations.SerializedName

data class InstallmentPaymentDetail(
    @SerializedName("BilledPeriod")
    val billedPeriod: String?,

    @SerializedName("Date")
    val date: String?,

    @SerializedName("InstallmentPeriod")
    val installmentPeriod: String?,

    @SerializedName("Interest")
    val interest: String?,

    @SerializedName("MerchantName")
    val merchantName: String?,

    @SerializedName("MonthlyInstallment")
    val monthlyInstallment: String?,

    @SerializedName("RemainingInstallment")
    val remainingInstallment: String?,

    @SerializedName("Total")
    val total: String?
)
