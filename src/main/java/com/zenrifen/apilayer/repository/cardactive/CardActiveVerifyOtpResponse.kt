/*
 * Gson model of the verify-OTP result, holding a status, a RefAuthToken and the card number, which
 * is tagged Decrypt.
 */
package com.zenrifen.apilayer.repository.cardactive

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

/**
 * Keys may arrive capitalized or lowercase, and every property is nullable, so check for null
 * before use.
 */
@ApiRequest
data class CardActiveVerifyOtpResponse(
    @SerializedName(value = "Status", alternate = ["status"])
    val status: String?,
    @SerializedName(value = "RefAuthToken", alternate = ["refAuthToken"])
    val refAuthToken: String?,
    @SerializedName(value = "CardNumber", alternate = ["cardNumber"])
    @field:Decrypt
    val cardNumber: String?
): FormData()
