/*
 * Request body with one card number, sent under the JSON key CardNumber.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class RequestPhysicalCardRequest(
    @Encrypt
    @SerializedName("CardNumber")
    val cardNumber: String
) : FormData()
