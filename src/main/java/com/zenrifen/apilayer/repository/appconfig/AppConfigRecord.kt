package com.zenrifen.apilayer.repository.appconfig

import com.google.gson.annotations.SerializedName

/**
 * maxLoginAttempts is a number in a string; appSecurityList names the apps the security check
 * warns about (severity "W") or blocks.
 */
data class AppConfigRecord(
    @SerializedName("KtcPromoteUrl")
    val ktcPromoteUrl: String?,
    @SerializedName("KtcPromoteUrlThai")
    val ktcPromoteUrlThai: String?,
    @SerializedName("MaxLoginAttempts")
    val maxLoginAttempts: String?,
    @SerializedName("AppSecurityList")
    val appSecurityList: List<AppSecurityItem>?,
)
