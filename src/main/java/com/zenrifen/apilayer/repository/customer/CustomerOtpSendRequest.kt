package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * otpType names the flow that asks for the OTP, e.g. "TEMPCREDITLINE" or "SECURITY_WHITELIST".
 */
data class CustomerOtpSendRequest(
    @SerializedName("OtpType")
    val otpType: String
) : FormData()
