/*
 * Login request body for the biometric path, carrying the auth token, push token details, device
 * data and language.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * os defaults to "android" but comes before the required location, ip and lang, so a call that
 * leaves os out must name those later arguments.
 */
class LoginBioRequest(
    @SerializedName("AuthToken")
    val authToken: String,
    @SerializedName("Type")
    val type: String,
    @SerializedName("NotifyToken")
    val notifyToken: String,
    @SerializedName("NotifyProvider")
    val notifyProvider: String,
    @SerializedName("deviceid")
    val deviceid: String,
    @SerializedName("os")
    val os: String = "android",
    @SerializedName("location")
    val location: String?,
    @SerializedName("ip")
    val ip: String?,
    @SerializedName("lang")
    val lang: String
) : FormData()
