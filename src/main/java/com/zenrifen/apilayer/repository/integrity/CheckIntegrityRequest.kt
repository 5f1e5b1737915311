/*
 * Integrity check payload; Gson writes the two fields under the JSON keys Token and
 * AppPackageName.
 */
package com.zenrifen.apilayer.repository.integrity

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class CheckIntegrityRequest(
    @SerializedName("Token")
    val token: String,

    @SerializedName("AppPackageName")
    val appPackageName: String,
) : FormData()
