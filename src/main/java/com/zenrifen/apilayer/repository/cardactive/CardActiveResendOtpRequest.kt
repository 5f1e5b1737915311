/*
 * Requests an activation OTP resend with the card number and both OTP reference numbers. All three
 * are required non-null strings, and only cardNumber is flagged @Encrypt.
 */
package com.zenrifen.apilayer.repository.cardactive

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class CardActiveResendOtpRequest(

    @SerializedName("CardNumber")
    @Encrypt
    val cardNumber: String,

    @SerializedName("OtpRefNo")
    val otpRefNo: String,

    @SerializedName("OtpSystemRefNo")
    val otpSystemRefNo: String

) : FormData()
