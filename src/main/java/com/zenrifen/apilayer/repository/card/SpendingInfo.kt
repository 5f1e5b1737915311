/*
 * Holds a card's single, total and count spending limits as strings, read by Gson from keys of the
 * same names.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

data class SpendingInfo(
    @SerializedName("singleLimit") val singleLimit: String? = "",
    @SerializedName("amountLimit") val amountLimit: String? = "",
    @SerializedName("numberLimit") val numberLimit: String? = "",
)
