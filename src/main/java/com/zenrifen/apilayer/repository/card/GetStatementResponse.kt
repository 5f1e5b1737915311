/*
 * Receives a statement reply in which the statement itself arrives as one nullable string,
 * alongside status, masked card number and request and response ids.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetStatementResponse(
    @SerializedName("Status")
    val status: String?,

    @SerializedName("CardNoMask")
    val cardNoMask: String?,

    @SerializedName("RequestId")
    val requestId: String?,

    @SerializedName("ResponseId")
    val responseId: String?,

    @SerializedName("Statement")
    val statement: String?
) : FormData()
