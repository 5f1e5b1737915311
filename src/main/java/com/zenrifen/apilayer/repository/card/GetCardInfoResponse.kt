/*
 * Response whose single result field, marked @Decrypt, holds a nullable CardInfo read from the
 * JSON key result.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class GetCardInfoResponse(
    @SerializedName("result")
    @Decrypt
    val result: CardInfo?
) : FormData()
