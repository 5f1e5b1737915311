/*
 * Reply to a biometric login: attempt count, status, message, re-enroll flag, citizen id, and
 * consent status and version.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Every field is a nullable string, loginAttempts included, so callers parse and null-check each
 * value themselves.
 */
class LoginBioResponse(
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
    val consentVersion: String?
) : FormData()
