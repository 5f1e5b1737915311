/*
 * Holds the server's reply to a PIN-change request; Gson fills each nullable field from its
 * capitalised JSON key and leaves any missing key as null.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class ChangeATMPinRequestResponse(
        @SerializedName("Status") val status: String?,
        @SerializedName("OtpRefNo") val otpRefNo: String?,
        @SerializedName("MobileNo") val mobileNo: String?,
        @SerializedName("OtpSystemRefNo") val otpSystemRefNo: String?
) : FormData()
