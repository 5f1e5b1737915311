/*
 * Asks for the OTP to be sent again; both reference numbers come from the latest send or resend
 * reply.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class CustomerOtpResendRequest(
    @SerializedName("OtpRefNo")
    val otpRefNo: String,
    @SerializedName("OtpSystemRefNo")
    val otpSystemRefNo: String
) : FormData()
