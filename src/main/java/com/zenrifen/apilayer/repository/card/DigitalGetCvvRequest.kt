/*
 * Carries the card number and the RefPinToken for a CVV lookup, and only the card number is marked
 * @Encrypt.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class DigitalGetCvvRequest(
    @Encrypt
    @SerializedName(value = "CardNumber")
    val cardNumber: String,
    @SerializedName(value = "RefPinToken")
    val refPinToken: String,
) : FormData()
