package com.zenrifen.apilayer.repository.custops

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData
import kotlinx.parcelize.Parcelize

/**
 * The OTP issued for a PIN change; screens hand it on as an intent extra.
 */
@Parcelize
data class ChangePinRequestResponse(
    @SerializedName("Status")
    val status: String?,
    @SerializedName("OtpRefNo")
    val otpRefNo: String?,
    @SerializedName("MobileNo")
    val mobileNo: String?,
    @SerializedName("OtpSystemRefNo")
    val otpSystemRefNo: String?,
) : FormData(), Parcelable
