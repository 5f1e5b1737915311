/*
 * Builds a card-activation OTP lock request. Both fields are required non-null strings, and only
 * cardNo carries @Encrypt.
 */
package com.zenrifen.apilayer.repository.cardactive

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class CardActiveLockOtpRequest(

    @SerializedName("CardNo")
    @Encrypt
    val cardNo: String,

    @SerializedName("OtpType")
    val otpType: String

) : FormData()
