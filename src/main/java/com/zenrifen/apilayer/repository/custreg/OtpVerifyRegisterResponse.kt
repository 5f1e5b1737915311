/*
 * Reply to OTP verification, giving a Status, a RegAuthToken, an Email, a CitizenId and a
 * Passport. It is a plain class rather than a data class, and every field is a nullable String.
 */
package com.zenrifen.apilayer.repository.custreg

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class OtpVerifyRegisterResponse(
    @field:SerializedName("Status")
    val status: String?,

    @field:SerializedName("RegAuthToken")
    val regAuthToken: String?,

    @field:SerializedName("Email")
    val email: String?,

    @field:SerializedName("CitizenId")
    val citizenId: String?,

    @field:SerializedName("Passport")
    val passport: String?,

    ) : FormData()
