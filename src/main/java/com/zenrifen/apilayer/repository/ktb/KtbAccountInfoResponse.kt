/*
 * Wraps the single KtbAccount that the account-info call returns.
 */
package com.zenrifen.apilayer.repository.ktb

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * result is null when the Result key is missing.
 */
data class KtbAccountInfoResponse(
    @SerializedName("Result")
    val result: KtbAccount?
) : FormData()
