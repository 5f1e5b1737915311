/*
 * Retrofit interface for the coupon list POST endpoint. Its FORM_HEAD_REQ is the value
 * CouponListRepository puts into the FormHead.
 */
package com.zenrifen.apilayer.repository.coupon

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CouponListApi {
    companion object {
        const val FORM_HEAD_REQ = "CC030282I1"
    }

    @POST("v1/coupon/querylist")
    fun getCouponList(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<GetCouponListResponse>>
}
