/*
 * Pairs a Status string with a Result, which here resolves to this package's class rather than
 * kotlin.Result; either may be null.
 */
package com.zenrifen.apilayer.repository.installment

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class InstallmentPaymentListResponse(
    @SerializedName("Result") val result: Result?,
    @SerializedName("Status") val status: String?
): FormData()
