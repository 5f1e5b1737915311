/*
 * Declares the Retrofit POST endpoint for sendMsgToKTC. It takes a BaseRequest-wrapped form and
 * returns an unexecuted Call of PostMessageResponse.
 */
package com.zenrifen.apilayer.repository.custservice

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PostMessageApi {
    @POST("v1/custService/sendMsgToKTC")
    fun getPostMessage(@Body request : BaseRequest<FormData>): Call<BaseResponse<PostMessageResponse>>
    companion object {
        const val FORM_HEAD_REQ = "CC031442I1"
    }
}
