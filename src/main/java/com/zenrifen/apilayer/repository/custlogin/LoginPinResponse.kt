package com.zenrifen.apilayer.repository.custlogin

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Same fields as LoginBioResponse: a failed biometric login is repacked into this class.
 */
data class LoginPinResponse(
    @SerializedName("LoginAttempts")
    val loginAttempts: String?,
    @SerializedName("LoginStatus")
    val loginStatus: String?,
    @SerializedName("LoginMessage")
    val loginMessage: String?,
    @SerializedName("ReEnroll")
    val reEnroll: String?,
    @SerializedName("CitizenId")
    val citizenId: String?,
    @SerializedName("ConsentStatus")
    val consentStatus: String?,
    @SerializedName("ConsentVersion")
    val consentVersion: String?,
) : FormData()
