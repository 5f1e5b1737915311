/*
 * Response model extending FormData, adding nullable status and CardNoMask strings parsed by Gson.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class UnSetFavCardResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("CardNoMask") val cardNoMask: String?
) : FormData()
