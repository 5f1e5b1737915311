package com.zenrifen.apilayer.repository.ktb

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * The OTP sent to confirm the payment.
 */
data class ConfirmPayBillByKtbResponse(
    @SerializedName("Status")
    val status: String?,
    @SerializedName("OtpRefNo")
    val otpRefNo: String?,
    @SerializedName("MobileNo")
    val mobileNo: String?,
    @SerializedName("OtpSystemRefNo")
    val otpSystemRefNo: String?,
    @SerializedName("CardNoMask")
    val cardNoMask: String?
) : FormData()
