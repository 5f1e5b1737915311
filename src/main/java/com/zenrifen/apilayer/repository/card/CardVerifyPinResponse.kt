/*
 * Reply with a status and a reference PIN token; Gson reads each key in capitalized or lowercase
 * form but writes the capitalized name.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class CardVerifyPinResponse(
    @SerializedName(value = "Status", alternate = ["status"])
    val status: String?,
    @SerializedName(value = "RefPinToken", alternate = ["refPinToken"])
    val refPinToken: String?
) : FormData()
