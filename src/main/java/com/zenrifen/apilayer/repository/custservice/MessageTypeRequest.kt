package com.zenrifen.apilayer.repository.custservice

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Asks for the message types and subjects in this language.
 */
data class MessageTypeRequest(
    @SerializedName("Language")
    val language: String?,
) : FormData()
