/*
 * Sends the code the user typed, along with the reference pair from the latest send or resend
 * reply.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class CustomerOtpVerifyRequest(
    @SerializedName("OtpRefNo")
    val otpRefNo: String,
    @SerializedName("OtpCode")
    val otpCode: String,
    @SerializedName("OtpSystemRefNo")
    val otpSystemRefNo: String
) : FormData()
