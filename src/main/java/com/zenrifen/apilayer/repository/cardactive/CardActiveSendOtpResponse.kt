/*
 * Gson model of the send-OTP result; each field matches either a capitalized or a lowercase JSON
 * key, and only the card number is tagged Decrypt.
 */
package com.zenrifen.apilayer.repository.cardactive

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

/**
 * Every property is nullable, so a key missing from the reply leaves that property null for
 * callers.
 */
@ApiRequest
data class CardActiveSendOtpResponse(
    @SerializedName(value = "Status", alternate = ["status"])
    val status: String?,
    @SerializedName(value = "OtpRefNo", alternate = ["otpRefNo"])
    val otpRefNo: String?,
    @SerializedName(value = "MobileNo", alternate = ["mobileNo"])
    val mobileNo: String?,
    @SerializedName(value = "OtpSystemRefNo", alternate = ["otpSystemRefNo"])
    val otpSystemRefNo: String?,
    @SerializedName(value = "CardNumber", alternate = ["cardNumber"])
    @field:Decrypt
    val cardNumber: String?
): FormData()
