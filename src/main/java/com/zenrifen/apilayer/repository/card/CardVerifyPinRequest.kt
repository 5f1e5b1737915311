/*
 * Request sending a card number and a PIN, both marked @Encrypt, plus an optional Type string;
 * only the first two are non-null.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class CardVerifyPinRequest(
    @Encrypt
    @SerializedName("CardNumber")
    val cardNumber: String,
    @Encrypt
    @SerializedName("PIN")
    val pin: String,
    @SerializedName("Type")
    val type: String?
) : FormData()
