/*
 * Declares the Retrofit POST endpoint that fetches message types, with a BaseRequest-wrapped form
 * as the body and its form head code in the companion.
 */
package com.zenrifen.apilayer.repository.custservice

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface MessageTypeApi {
    @POST("v1/custService/getMessageType")
    fun getMessageType(@Body request : BaseRequest<FormData>): Call<BaseResponse<MessageTypeResponse>>
    companion object {
        const val FORM_HEAD_REQ = "CC030441I1"
    }
}
