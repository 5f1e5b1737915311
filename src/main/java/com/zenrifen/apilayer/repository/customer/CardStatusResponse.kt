package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * The customer's card applications and their status.
 */
data class CardStatusResponse(
    @SerializedName("ProductList")
    val productList: List<Product>?
) : FormData()
