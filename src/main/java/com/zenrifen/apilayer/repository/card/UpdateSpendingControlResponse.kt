/*
 * Maps a spending-control update reply to three nullable strings. Its first JSON key is all
 * lowercase, resetstatus, unlike the capitalized keys beside it.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class UpdateSpendingControlResponse(

    @SerializedName("resetstatus")
    val resetstatus: String? = "",

    @SerializedName("CardNoMask")
    val cardNoMask: String? = "",

    @SerializedName("ProductId")
    val productId: String? = ""

) : FormData()
