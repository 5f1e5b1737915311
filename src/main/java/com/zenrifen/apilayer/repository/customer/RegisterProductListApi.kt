/*
 * Retrofit contract that posts a wrapped form request to list registration products and returns a
 * BaseResponse of RegisterProductListResponse; FORM_HEAD_REQ labels the request.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterProductListApi {
    @POST("v1/customer/register/product/list")
    fun getRegisterProductList(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<RegisterProductListResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030194"
    }
}
