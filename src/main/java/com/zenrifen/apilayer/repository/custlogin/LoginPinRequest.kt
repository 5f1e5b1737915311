/*
 * PIN-login request body, like LoginBioRequest but with pin, the only field carrying the Encrypt
 * marker, in place of authToken and type.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * os defaults to "android" ahead of required parameters, so leaving it out needs named arguments
 * for location, ip and lang.
 */
data class LoginPinRequest(
    @SerializedName("Pin")
    @Encrypt
    val pin: String,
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
