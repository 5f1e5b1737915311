/*
 * Request body for card activation. Gson writes each property under its @SerializedName key, and
 * only the card number and expiry date carry the @Encrypt marker.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class ActivateCardRequest(
    @SerializedName("CardNumber")
    @Encrypt
    val cardNumber: String,

    @SerializedName("ExpiryDate")
    @Encrypt
    val expiryDate: String,

    @SerializedName("CardBrand")
    val cardBrand: String?
): FormData()
