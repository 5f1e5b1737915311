/*
 * Carries the ProductId list, written by Gson under ProductId, for the artwork last-update call.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class GetCardArtworkLastUpdateRequest(
    @SerializedName("ProductId")
    val productId: List<ProductId>
) : FormData()
