/*
 * Carries one nullable string that Gson reads from the JSON key Value.
 */
package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetCWAvailableResponse(
    @SerializedName("Value") val value: String?
) : FormData()
