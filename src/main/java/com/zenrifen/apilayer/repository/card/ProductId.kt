/*
 * Pairs a product id with its last-update string, both nullable, mapped by Gson.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

data class ProductId(
    @SerializedName("ProductId")
    val productId: String?,
    @SerializedName("LastUpdate")
    val lastUpdate: String?
)
