/*
 * Reply to an email confirmation, giving a Status and an ExpiryDate kept as raw text, not a parsed
 * date.
 */
package com.zenrifen.apilayer.repository.custreg

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class ConfirmEmailResponse(

    @field:SerializedName("Status")
    val status: String?,

    @field:SerializedName("ExpiryDate")
    val expiryDate: String?,

    ) : FormData()
