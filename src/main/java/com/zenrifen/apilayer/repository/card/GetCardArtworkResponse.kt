/*
 * Response with nullable CardProductIdResponse entries under ProductId and a Status string, both
 * left null when their keys are absent.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetCardArtworkResponse(
    @SerializedName("ProductId") val productId: List<CardProductIdResponse?>?,
    @SerializedName("Status") val status: String?
) : FormData()
