/*
 * Request body for card artwork: a list of ProductId values that Gson writes under the key
 * "ProductId".
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class GetCardArtworkRequest(
        @SerializedName(value = "ProductId")
        val productId: List<ProductId>
) : FormData()
