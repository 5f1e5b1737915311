/*
 * One key-value entry of the groups list in CheckNumberTokenResponse; only value is marked
 * @Decrypt, and key is not.
 */
package com.zenrifen.apilayer.repository.ocr

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt

@ApiRequest
data class Group(

    @SerializedName("key")
    val key: String?,

    @Decrypt
    @SerializedName("value")
    val value: String?

)
