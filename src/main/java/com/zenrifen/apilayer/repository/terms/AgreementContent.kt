package com.zenrifen.apilayer.repository.terms

import com.google.gson.annotations.SerializedName

/**
 * content is HTML; agreementId is what signAgreement sends back once it is accepted.
 */
data class AgreementContent(
    @SerializedName("AgreementId")
    val agreementId: String?,
    @SerializedName("Content")
    val content: String?,
)
