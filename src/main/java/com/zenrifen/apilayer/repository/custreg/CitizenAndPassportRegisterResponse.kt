/*
 * Gson-mapped reply carrying a Status, a CitizenId and Passport, a MobileNo and two OTP
 * references, every one a nullable String. Its OtpRefNo and OtpSystemRefNo use the same keys that
 * the OTP resend and verify requests in this package carry.
 */
package com.zenrifen.apilayer.repository.custreg

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class CitizenAndPassportRegisterResponse(

    @field:SerializedName("Status")
    val status: String?,

    @field:SerializedName("CitizenId")
    val citizenId: String?,

    @field:SerializedName("Passport")
    val passport: String?,

    @field:SerializedName("OtpRefNo")
    val otpRefNo: String?,

    @field:SerializedName("MobileNo")
    val mobileNo: String?,

    @field:SerializedName("OtpSystemRefNo")
    val otpSystemRefNo: String?

) : FormData()
