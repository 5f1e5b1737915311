package com.zenrifen.apilayer.repository.custservice

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * The message types a customer can write to the bank about.
 */
data class MessageTypeResponse(
    @SerializedName("Type")
    val type: List<Type>?,
) : FormData()
