package com.zenrifen.apilayer.repository.data

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Hands the server key A; GetSecurityKeyRepository encrypts it before sending.
 */
data class GetSecurityKeyRequest(
    @SerializedName("EncryptData")
    val encryptData: String?,
) : FormData()
