/*
 * Request body for the verify-OTP call, pairing the card number and an OTP code with the OtpRefNo
 * and OtpSystemRefNo values that the send-OTP response returns.
 */
package com.zenrifen.apilayer.repository.cardactive

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class CardActiveVerifyOtpRequest(

    @SerializedName("CardNumber")
    @field:Encrypt
    val cardNumber: String,

    @SerializedName("OtpRefNo")
    val otpRefNo: String,

    @SerializedName("OtpCode")
    val otpCode: String,

    @SerializedName("OtpSystemRefNo")
    val otpSystemRefNo: String
) : FormData()
