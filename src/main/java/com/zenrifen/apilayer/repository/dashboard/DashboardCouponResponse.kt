package com.zenrifen.apilayer.repository.dashboard

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * How many coupons the customer holds and how many of them expire soon.
 */
data class DashboardCouponResponse(
    @SerializedName("TotalCoupon")
    val totalCoupon: Int?,
    @SerializedName("Expire")
    val expire: Int?,
) : FormData()
