/*
 * Reads an image string and a product id from the keys Img and ProductId; both may be null.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

data class CardProductIdResponse(
    @SerializedName("Img")
    val img: String?,
    @SerializedName("ProductId")
    val productId: String?
)
