/*
 * The cards offered for registration; productList is null when the ProductList key is absent.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class RegisterProductListResponse(
    @SerializedName("ProductList")
    val productList: List<RegisterProductItem>?
) : FormData()
