/*
 * Parcelable coupon entry holding an expiry, a total, a code and a nested CouponDetailItem list,
 * all nullable and read from JSON keys.
 */
package com.zenrifen.apilayer.repository.coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import kotlinx.parcelize.Parcelize

@Parcelize
@ApiRequest
data class ActiveDetailItem(
    @Decrypt
    @SerializedName("ExpireDay")
    val expireDay: String?,
    @SerializedName("Total")
    val total: Int?,
    @SerializedName("Code")
    val code: String?,
    @SerializedName("CouponDetail")
    @Decrypt
    val couponDetail:List<CouponDetailItem>?
) : Parcelable
