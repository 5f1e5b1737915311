package com.zenrifen.apilayer.repository.data

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * The order id that a payment, transfer or redeem request sends back.
 */
data class GetRandomOrderIdResponse(
    @SerializedName("RandomOrderId")
    val randomOrderId: String?,
) : FormData()
