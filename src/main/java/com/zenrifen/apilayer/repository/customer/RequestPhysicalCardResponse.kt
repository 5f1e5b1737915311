/*
 * Reply to a physical card request: ResponseNumber and ResponseDateTime as raw strings, each null
 * if its key is missing.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class RequestPhysicalCardResponse(
    @SerializedName("ResponseNumber")
    val responseNumber: String?,
    @SerializedName("ResponseDateTime")
    val responseDateTime: String?
) : FormData()
