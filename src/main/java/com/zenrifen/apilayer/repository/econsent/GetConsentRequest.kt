package com.zenrifen.apilayer.repository.econsent

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Asks for the text and questions of one consent in the given language.
 */
data class GetConsentRequest(
    @SerializedName("consentCode")
    val consentCode: String?,
    @SerializedName("language")
    val language: String,
) : FormData()
