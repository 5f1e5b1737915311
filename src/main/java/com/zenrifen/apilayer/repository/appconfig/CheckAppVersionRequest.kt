package com.zenrifen.apilayer.repository.appconfig

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * The installed version and the tutorial version the app last showed.
 */
data class CheckAppVersionRequest(
    @SerializedName("AppVersion")
    val appVersion: String,
    @SerializedName("LastTutorial")
    val lastTutorial: String,
) : FormData()
