package com.zenrifen.apilayer.repository.data

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Asks the server to forget this device's keys. encryptData is the device id, encrypted with the
 * initial keys by CleanEncryptKeyRepository.
 */
data class CleanEncryptKeyRequest(
    @SerializedName("EncryptData")
    val encryptData: String?,
) : FormData()
