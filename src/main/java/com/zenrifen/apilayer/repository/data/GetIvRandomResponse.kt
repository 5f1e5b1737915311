package com.zenrifen.apilayer.repository.data

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

/**
 * The new IV, sent encrypted with the keys in use so far.
 */
class GetIvRandomResponse(
    @Decrypt
    @SerializedName("EncryIv")
    val encryIv: String?,
) : FormData()
