/*
 * Receives a card reply from JSON, where Gson fills each property from the capitalized key named
 * in its @SerializedName.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Every property is nullable, so a missing key leaves null and callers must handle an absent
 * status, reason list or any of the three amounts.
 */
data class GetLorleMexLineResponse(
    @SerializedName("Status")
    val status: String?,

    @SerializedName("CardNoMask")
    val cardNoMask: String?,

    @SerializedName("Reason")
    val reason: List<Reason>?,

    @SerializedName("CreditLimit")
    val creditLimit: Double?,

    @SerializedName("CreditAvailable")
    val creditAvailable: Double?,

    @SerializedName("LorleMexAvailable")
    val lorleMexAvailable: Double?
) : FormData()
