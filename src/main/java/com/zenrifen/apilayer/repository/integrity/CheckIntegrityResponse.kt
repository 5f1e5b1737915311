/*
 * Server verdict for the integrity check; isVerify is nullable, so callers handle null besides
 * true and false.
 */
package com.zenrifen.apilayer.repository.integrity

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class CheckIntegrityResponse(
    @SerializedName("IsVerify")
    val isVerify: Boolean?,
) : FormData()
