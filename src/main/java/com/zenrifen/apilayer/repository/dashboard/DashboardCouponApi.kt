/*
 * Retrofit POST endpoint that fetches dashboard coupons; the companion keeps its relative path and
 * the form head code that the coupon repository wraps each request with.
 */
package com.zenrifen.apilayer.repository.dashboard

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface DashboardCouponApi {

    @POST(PATH)
    fun dashboardCoupon(@Body request: BaseRequest<FormData>) : Call<BaseResponse<DashboardCouponResponse>>

    companion object {
        const val PATH = "v1/dashboard/coupon"
        const val FORM_HEAD_REQ = "CC030701"
    }
}
