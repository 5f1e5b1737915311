package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * On status "0000" refAuthToken proves the verified OTP to the call it was asked for.
 */
data class CustomerOtpVerifyResponse(
    @SerializedName("Status")
    val status: String?,
    @SerializedName("RefAuthToken")
    val refAuthToken: String?
) : FormData()
