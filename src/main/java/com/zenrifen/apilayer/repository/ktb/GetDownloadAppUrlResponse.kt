/*
 * Carries the app download link the server returns for the requested os.
 */
package com.zenrifen.apilayer.repository.ktb

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetDownloadAppUrlResponse(
    @SerializedName("Url")
    val url: String?
) : FormData()
