/*
 * Declares the Retrofit POST call to v1/data/getRandomOrderId, which returns a
 * GetRandomOrderIdResponse inside BaseResponse for a form-data request.
 */
package com.zenrifen.apilayer.repository.data

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetRandomOrderIdApi {
    @POST("v1/data/getRandomOrderId")
    fun getRandomOrderId(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetRandomOrderIdResponse>>

    companion object {
        const val FORM_HEAD_REQ = ""
    }
}
