package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * responseCode "000" means the card is active.
 */
data class PhysicalCardActivateResponse(
    @SerializedName("ResponseCode")
    val responseCode: String?,
    @SerializedName("ResponseNumber")
    val responseNumber: String?,
    @SerializedName("ResponseDateTime")
    val responseDateTime: String?
) : FormData()
