/*
 * Response that groups coupons into actives, used and expired, plus a status string; the three
 * groups carry the Decrypt marker, and only actives is declared non-null.
 */
package com.zenrifen.apilayer.repository.coupon

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class GetCouponListResponse (
    @SerializedName("Actives") @Decrypt val actives : ActivesDetail,
    @SerializedName("Used") @Decrypt val used : List<CouponDetailItem>?,
    @SerializedName("Expired") @Decrypt val expired : List<CouponDetailItem>?,
    @SerializedName("Status") val status: String?
) : FormData()
