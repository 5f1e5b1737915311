package com.zenrifen.apilayer.repository.appconfig

import com.google.gson.annotations.SerializedName

/**
 * One app the security check looks for on the device.
 */
data class AppSecurityItem(
    @SerializedName("AppSecurityId")
    val appSecurityId: String,
    @SerializedName("AppId")
    val appId: String,
    @SerializedName("AppName")
    val appName: String,
    @SerializedName("Os")
    val os: String,
    @SerializedName("AppVersion")
    val appVersion: String,
    @SerializedName("Severity")
    val severity: String,
    @SerializedName("Version")
    val version: String,
)
