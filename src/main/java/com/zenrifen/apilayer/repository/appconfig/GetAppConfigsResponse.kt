package com.zenrifen.apilayer.repository.appconfig

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * The app reads the first record.
 */
data class GetAppConfigsResponse(
    @SerializedName("Records")
    val records: List<AppConfigRecord>?,
) : FormData()
