/*
 * Retrofit interface for the coupon detail POST endpoint. CouponDetailRepository reads
 * FORM_HEAD_REQ from this companion when it builds the FormHead.
 */
package com.zenrifen.apilayer.repository.coupon

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CouponDetailApi {
    companion object {
        const val FORM_HEAD_REQ = "CC030281I1"
    }

    @POST("v1/coupon/detail")
    fun couponDetail(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<CouponDetailResponse>>
}
