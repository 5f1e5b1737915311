package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * refAuthToken is the token of a verified OTP, or null when no OTP step came first.
 */
@ApiRequest
data class PhysicalCardActivateRequest(
    @Encrypt
    @SerializedName("CardNumber")
    val cardNumber: String?,
    @Encrypt
    @SerializedName("ExpiryDate")
    val expiryDate: String?,
    @SerializedName("RefAuthToken")
    val refAuthToken: String?
) : FormData()
