package com.zenrifen.apilayer.repository.promo

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * The token that the promotion page URL carries.
 */
data class PromotionTokenResponse(
    @SerializedName("Token")
    val token: String?,
) : FormData()
