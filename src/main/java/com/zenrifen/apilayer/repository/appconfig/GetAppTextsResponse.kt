package com.zenrifen.apilayer.repository.appconfig

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * model is a list of JSON objects mapping string names to texts (see jsonToStringMap).
 */
data class GetAppTextsResponse(
    @SerializedName("Model")
    val model: List<JsonElement>?,
) : FormData()
