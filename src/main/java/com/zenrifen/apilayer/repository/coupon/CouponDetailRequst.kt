/*
 * Holds the parameters of a coupon detail request, each sent under the key in its SerializedName
 * annotation, with card number and expiry date marked Encrypt.
 */
package com.zenrifen.apilayer.repository.coupon

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * All six fields are nullable, so any of them may be left out.
 */
@ApiRequest
data class CouponDetailRequst(
    @SerializedName("RefId") val refId: String?,
    @SerializedName("Code") val code: String?,
    @SerializedName("CardNo") @Encrypt val cardNo: String?,
    @SerializedName("Format") val format: String?,
    @SerializedName("PushId") val pushId: String?,
    @SerializedName("ExpiryDate") @Encrypt val expiryDate: String?
) : FormData()
