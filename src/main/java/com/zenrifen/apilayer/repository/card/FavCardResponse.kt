/*
 * Reply read by Gson only from the exact keys ResponseCode and CardNoMask, with no alternates, so
 * other casings leave both null.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class FavCardResponse(
    @SerializedName("ResponseCode")
    val responseCode : String?,
    @SerializedName("CardNoMask")
    val cardNoMask : String?
) : FormData()
