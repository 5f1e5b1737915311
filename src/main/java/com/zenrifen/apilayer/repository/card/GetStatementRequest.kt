/*
 * Builds a statement request from a card number, sent as "CardNo" and marked @Encrypt, and a cycle
 * string sent as "Cycle" without that mark.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class GetStatementRequest(
    @SerializedName("CardNo")
    @Encrypt
    val cardNo: String,

    @SerializedName("Cycle")
    val cycle: String
) : FormData()
