/*
 * Retrofit contract that posts a wrapped form request to v1/customer/info/get and returns a
 * BaseResponse of RegisterCreditCardGetInfoResponse.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterCreditCardGetInfoApi {
    @POST("v1/customer/info/get")
    fun getInfo(@Body request: BaseRequest<FormData>): Call<BaseResponse<RegisterCreditCardGetInfoResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030197"
    }
}
