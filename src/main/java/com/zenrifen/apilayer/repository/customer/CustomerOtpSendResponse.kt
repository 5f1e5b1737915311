package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Status "0000" means the OTP was sent; the reference numbers identify it for verify and resend.
 */
data class CustomerOtpSendResponse(
    @SerializedName("Status")
    val status: String?,
    @SerializedName("OtpRefNo")
    val otpRefNo: String?,
    @SerializedName("MobileNo")
    val mobileNo: String?,
    @SerializedName("OtpSystemRefNo")
    val otpSystemRefNo: String?
) : FormData()
