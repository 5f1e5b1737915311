/*
 * Reads a status and masked card number from a limit-verification reply; either is null when
 * absent.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class VerifyLimitBlockCardResponse(

    @SerializedName("Status")
    val status: String?,

    @SerializedName("CardNoMask")
    val cardNoMask: String?

) : FormData()
