/*
 * Bundles OTP code and reference, system reference, identity type, correlation ID and loan flag
 * into one request.
 */
package com.zenrifen.apilayer.repository.paybill

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Three properties use capitalised names; SerializedName sets every wire key.
 */
data class PayBillByKtbRequst(
    @SerializedName("OtpCode")
    val otpCode: String?,
    @SerializedName("OtpRefNo")
    val otpRefNo: String?,
    @SerializedName("SystemRefNo")
    val systemRefNo: String?,
    @SerializedName("IdentityType")
    val IdentityType: String?,
    @SerializedName("CorrelationID")
    val CorrelationID: String?,
    @SerializedName("IsLoan")
    val IsLoan: Boolean?,
): FormData()
