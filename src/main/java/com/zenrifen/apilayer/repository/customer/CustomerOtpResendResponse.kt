package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * A resend hands out a new reference pair, which the next resend or verify must send.
 */
data class CustomerOtpResendResponse(
    @SerializedName("Status")
    val status: String?,
    @SerializedName("OtpRefNo")
    val otpRefNo: String?,
    @SerializedName("OtpSystemRefNo")
    val otpSystemRefNo: String?
) : FormData()
