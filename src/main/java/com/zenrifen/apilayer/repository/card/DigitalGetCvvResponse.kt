/*
 * Holds the CVV lookup reply, which Gson reads under either capitalised or lowercase keys. Every
 * property is nullable, so a missing key yields null.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class DigitalGetCvvResponse(
    @SerializedName(value = "Description", alternate = ["description"])
    val description: String?,
    @Decrypt
    @SerializedName(value = "CardNumber", alternate = ["cardNumber"])
    val cardNumber: String?,
    @Decrypt
    @SerializedName(value = "ExpiryDate", alternate = ["expiryDate"])
    val expiryDate: String?,
    @Decrypt
    @SerializedName(value = "CVV2", alternate = ["cvv2"])
    val cvv2: String?,
    @SerializedName(value = "ValidDatetime", alternate = ["validDatetime"])
    val validDatetime: String?
) : FormData()
