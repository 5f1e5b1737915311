package com.zenrifen.apilayer.repository.ktb

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class KtbCheckResponse(
    @SerializedName("Result")
    val result: KtbCheckResult?
) : FormData()

/**
 * The identity the bank checked; the pay-bill call sends both values back.
 */
data class KtbCheckResult(
    @SerializedName("IdentityType")
    val identityType: String?,
    @SerializedName("CorrelationID")
    val correlationID: String?
)
