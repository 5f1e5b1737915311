package com.zenrifen.apilayer.repository.data

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

/**
 * encryRandom is key B, encrypted with the keys in use so far; encryptARandom is key A encrypted
 * with the new key (A + B), which SplashViewModel decrypts to prove both sides hold it.
 */
class GetSecurityKeyResponse(
    @Decrypt
    @SerializedName("EncryRandom")
    val encryRandom: String?,
    @SerializedName("EncryptARandom")
    val encryptARandom: String?,
) : FormData()
