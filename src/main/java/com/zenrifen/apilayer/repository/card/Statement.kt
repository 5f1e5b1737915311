/*
 * Carries one card statement as parsed by Gson, with every field nullable and each bound to its
 * capitalised JSON key.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

/**
 * totalDue and loanTerm are declared String, while the other amounts are Double, so callers must
 * convert those two before doing any arithmetic.
 */
data class Statement(
    @SerializedName("ActualStatementBalance") val actualStatementBalance: Double?,
    @SerializedName("BillDate") val billDate: String?,
    @SerializedName("CurrentPeriod") val currentPeriod: Int?,
    @SerializedName("DueDate") val dueDate: String?,
    @SerializedName("FullPaymentAmount") val fullPaymentAmount: Double?,
    @SerializedName("MinPaymentAmount") val minPaymentAmount: Double?,
    @SerializedName("OutstandingDebt") val outstandingDebt: Double?,
    @SerializedName("PendingPayment") val pendingPayment: Double?,
    @SerializedName("PaymentAmount") val paymentAmount: Double?,
    @SerializedName("TotalDue") val totalDue: String?,
    @SerializedName("OutstandingBalance") val outstandingBalance: Double?,
    @SerializedName("LoanTerm") val loanTerm: String?
)
