/*
 * Request body for the send-OTP call, carrying a card number, which is tagged Encrypt, and an OTP
 * type that is sent as written.
 */
package com.zenrifen.apilayer.repository.cardactive

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class CardActiveSendOtpRequest(
    @SerializedName("CardNumber")
    @field:Encrypt
    val cardNumber: String,
    @SerializedName("OtpType")
    val otpType: String
) : FormData()
