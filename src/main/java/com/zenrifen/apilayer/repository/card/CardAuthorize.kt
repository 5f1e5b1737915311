/*
 * Groups one message string and six nullable Boolean flags that Gson reads under the named keys.
 * It extends no base class. Since a flag can be null, callers must tell null apart from false.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

data class CardAuthorize (
    @SerializedName("ActivateBlockMessage")
    val activateBlockMessage: String?,

    @SerializedName("ActivateCard")
    val activateCard: Boolean?,

    @SerializedName("AllAppFunctions")
    val allAppFunctions: Boolean?,

    @SerializedName("GenBarcode")
    val genBarcode: Boolean?,

    @SerializedName("Inquiry")
    val inquiry: Boolean?,

    @SerializedName("QrPay")
    val qrPay: Boolean?,

    @SerializedName("StopCard")
    val stopCard: Boolean?,
)
