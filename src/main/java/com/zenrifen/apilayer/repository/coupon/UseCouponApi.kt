/*
 * Retrofit interface for the coupon-use POST endpoint. CouponUseCouponRepository uses
 * FORM_HEAD_REQ to build the FormHead.
 */
package com.zenrifen.apilayer.repository.coupon

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface UseCouponApi {

    companion object {
        const val FORM_HEAD_REQ = "CC030283I1"
    }

    @POST("v1/coupon/useCoupon")
    fun useCoupon(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<UseCouponResponse>>
}
