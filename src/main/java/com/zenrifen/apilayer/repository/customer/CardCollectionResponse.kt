package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Where and how a requested physical card is delivered.
 */
data class CardCollectionResponse(
    @SerializedName("CardCollectionMethod")
    val cardCollectionMethod: String?,
    @SerializedName("Address")
    val address: String?,
    @SerializedName("DisplayName")
    val displayName: String?
) : FormData()
