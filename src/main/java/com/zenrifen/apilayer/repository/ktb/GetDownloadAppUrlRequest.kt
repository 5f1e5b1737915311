package com.zenrifen.apilayer.repository.ktb

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * os is "android" or "huawei", the store to link to.
 */
data class GetDownloadAppUrlRequest(
    @SerializedName("Os")
    val os: String
) : FormData()
