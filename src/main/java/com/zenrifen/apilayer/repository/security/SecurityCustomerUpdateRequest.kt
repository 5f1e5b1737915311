package com.zenrifen.apilayer.repository.security

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Records the apps the customer allowed (version), proven by the token of a verified OTP.
 */
data class SecurityCustomerUpdateRequest(
    @SerializedName("Registered")
    val registered: Boolean,
    @SerializedName("Version")
    val version: String,
    @SerializedName("AuthOTPToken")
    val authOTPToken: String,
    @SerializedName("ServiceCode")
    val serviceCode: String,
) : FormData()
