/*
 * Request carrying a new PIN block and a card number, both marked @Encrypt, plus the PIN length as
 * a string.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * A plain class, not a data class, so it gets no generated equals, hashCode, toString or copy.
 */
@ApiRequest
class ChangeATMPinRequest(
    @Encrypt
    @SerializedName("NewPINBlock")
    val newPinBlock: String?,
    @Encrypt
    @SerializedName("CardNumber")
    val cardNumber: String?,

    @SerializedName("PinLength")
    val pinLength: String?
) : FormData()
