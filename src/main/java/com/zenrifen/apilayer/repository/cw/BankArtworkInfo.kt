/*
 * Pairs a bank code with its artwork string, both filled by Gson from JSON.
 */
package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName

data class BankArtworkInfo(
    @SerializedName("Artwork")
    val artwork: String?,
    @SerializedName("BankCode")
    val bankCode: String?
)
