package com.zenrifen.apilayer.repository.appconfig

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Asks for the texts of a language ("EN" or "TH"); version is the one the app holds.
 */
data class GetAppTextsRequest(
    @SerializedName("Language")
    val language: String,
    @SerializedName("Version")
    val version: Int,
) : FormData()
