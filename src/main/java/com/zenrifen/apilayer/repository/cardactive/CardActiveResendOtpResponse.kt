/*
 * Parses a resend-OTP reply: a status, both OTP reference numbers and a card number flagged
 * @Decrypt.
 */
package com.zenrifen.apilayer.repository.cardactive

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

/**
 * Each key is accepted in capitalized or lower-camel spelling. Every field is nullable with no
 * default, so a missing key leaves its property null.
 */
@ApiRequest
data class CardActiveResendOtpResponse(

    @SerializedName(
        value = "Status",
        alternate = ["status"]
    )
    val status: String?,

    @SerializedName(
        value = "OtpRefNo",
        alternate = ["otpRefNo"]
    )
    val otpRefNo: String?,

    @SerializedName(
        value = "OtpSystemRefNo",
        alternate = ["otpSystemRefNo"]
    )
    val otpSystemRefNo: String?,

    @Decrypt
    @SerializedName(
        value = "CardNumber",
        alternate = ["cardNumber"]
    )
    val cardNumber: String?,

) : FormData()
