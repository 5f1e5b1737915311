package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Confirms a PIN change started by changePinRequest with the OTP sent for it.
 */
data class ChangePinRequest(
    @SerializedName("OtpRefNo")
    val otpRefNo: String,
    @SerializedName("OtpCode")
    val otpCode: String,
    @SerializedName("OtpSystemRefNo")
    val otpSystemRefNo: String,
) : FormData()
