package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * token carries the new language code, e.g. "EN" or "TH".
 */
data class ChangeLanguageRequest(
    @SerializedName("Data")
    val data: String,
    @SerializedName("Language")
    val token: String,
) : FormData()
