package com.zenrifen.apilayer.repository.terms

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Screens show the first record.
 */
data class GetRegistrationTermsResponse(
    @SerializedName("Records")
    val records: List<TermsRecord>?,
) : FormData()
