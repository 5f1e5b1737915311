/*
 * Holds one credit-line reason's id, text, code, integer order and language as Gson maps them from
 * capitalised keys.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

data class Reason(
    @SerializedName("CreditLineReasonId")
    val creditLineReasonId: String?,
    @SerializedName("Text")
    val text: String?,
    @SerializedName("Code")
    val code: String?,
    @SerializedName("Order")
    val order: Int?,
    @SerializedName("Language")
    val language: String?
)
