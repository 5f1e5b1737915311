/*
 * Request that submits an OtpCode together with a CitizenId, a Passport and both OTP reference
 * keys. Every value is a nullable String, so any of them may be left null when the request is
 * built.
 */
package com.zenrifen.apilayer.repository.custreg

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class OtpVerifyRegisterRequest(
    @SerializedName("CitizenId")
    val citizenId: String?,

    @SerializedName("Passport")
    val passport: String?,

    @SerializedName("OtpRefNo")
    val otpRefNo: String?,

    @SerializedName("OtpCode")
    val otpCode: String?,

    @SerializedName("OtpSystemRefNo")
    val otpSystemRefNo: String?,

    ) : FormData()
