/*
 * Reply to an OTP resend, giving a Status, an OtpRefNo and OtpSystemRefNo pair, and a CitizenId
 * and Passport. It is a plain class rather than a data class, so it gets no generated equals,
 * hashCode or copy.
 */
package com.zenrifen.apilayer.repository.custreg

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class OtpResendRegisterResponse(
    @field:SerializedName("Status")
    val status: String?,

    @field:SerializedName("OtpRefNo")
    val otpRefNo: String?,

    @field:SerializedName("OtpSystemRefNo")
    val otpSystemRefNo: String?,

    @field:SerializedName("CitizenId")
    val citizenId: String?,

    @field:SerializedName("Passport")
    val passport: String?,

    ) : FormData()
