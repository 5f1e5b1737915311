package com.zenrifen.apilayer.repository.terms

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Asks for the current terms and conditions in this language.
 */
data class GetRegistrationTermsRequest(
    @SerializedName("Language")
    val language: String?,
) : FormData()
