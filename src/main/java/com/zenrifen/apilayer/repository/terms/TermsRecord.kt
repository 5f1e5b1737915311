package com.zenrifen.apilayer.repository.terms

import com.google.gson.annotations.SerializedName

/**
 * One version of the terms.
 */
data class TermsRecord(
    @SerializedName("TermsAndCondition")
    val termsAndCondition: AgreementContent?,
)
