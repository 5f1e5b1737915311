/*
 * Carries one nullable Status string mapped by Gson, as a FormData subtype.
 */
package com.zenrifen.apilayer.repository.pushnoti

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class ReadPushResponse(
    @SerializedName("Status")
    val status: String?
) : FormData()
