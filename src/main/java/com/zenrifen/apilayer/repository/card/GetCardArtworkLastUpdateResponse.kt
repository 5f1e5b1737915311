/*
 * Gson-mapped response carrying a list of ProductId entries under the JSON key ProductId.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetCardArtworkLastUpdateResponse(
    @SerializedName("ProductId") val productId: List<ProductId>
) : FormData()
