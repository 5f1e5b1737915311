/*
 * Request carrying one nullable code, which Gson serializes under the capitalized key "Code".
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetQrInfoRequest(
    @SerializedName("Code") val code: String?,
) : FormData()
