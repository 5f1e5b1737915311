package com.zenrifen.apilayer.repository.appconfig

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * One record per tutorial page, in order.
 */
data class QueryTutorialResponse(
    @SerializedName("Records")
    val records: List<RecordItem>?,
) : FormData()
