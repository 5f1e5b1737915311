package com.zenrifen.apilayer.repository.custservice

import com.google.gson.annotations.SerializedName

/**
 * productIdList holds the product codes the number serves, separated by commas.
 */
data class Contact(
    @SerializedName("PhoneNumber")
    val phoneNumber: String?,
    @SerializedName("ProductIdList")
    val productIdList: String?,
    @SerializedName("Order")
    val order: Int?,
)
