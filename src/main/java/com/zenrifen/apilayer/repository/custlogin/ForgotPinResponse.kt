/*
 * Response to a forgotten-PIN request, giving OTP reference numbers, a status and a re-enroll
 * flag, plus an optional email and mobile number, all as strings.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class ForgotPinResponse(

    @SerializedName("OtpRefNo")
    val otpRefNo: String,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("Status")
    val status: String,
    @SerializedName("OtpSystemRefNo")
    val otpSystemRefNo: String?,
    @SerializedName("ReEnroll")
    val reEnroll: String,
    @SerializedName("MobileNo")
    val mobileNo: String?
) : FormData()
