/*
 * Request to resend an OTP that holds a CitizenId plus the OtpRefNo and OtpSystemRefNo keys, and
 * has no Passport field.
 */
package com.zenrifen.apilayer.repository.custreg

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class OtpResendRegisterRequest(
    @SerializedName("CitizenId")
    val citizenId: String?,

    @SerializedName("OtpRefNo")
    val otpRefNo: String?,

    @SerializedName("OtpSystemRefNo")
    val otpSystemRefNo: String?,

) : FormData()
