package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * otpResponse is the refAuthToken of the verified APPLYCARD OTP.
 */
data class RegisterCreditCardNewRequest(
    @SerializedName("ProductCode")
    val productCode: String,
    @SerializedName("IsRegisterFee")
    val isRegisterFee: Boolean?,
    @SerializedName("RefAuthToken")
    val otpResponse: String
) : FormData()
