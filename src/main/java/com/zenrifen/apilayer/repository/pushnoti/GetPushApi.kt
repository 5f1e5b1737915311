/*
 * Retrofit POST to v1/pushNoti/getPush that takes a BaseRequest of FormData and returns a Call for
 * a GetPushResponse; FORM_HEAD_REQ is the head GetPushRepository attaches.
 */
package com.zenrifen.apilayer.repository.pushnoti

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetPushApi {

    companion object {
        const val FORM_HEAD_REQ = "CC030465I1"
    }

    @POST("v1/pushNoti/getPush")
    fun getPush(@Body body: BaseRequest<FormData>): Call<BaseResponse<GetPushResponse>>
}
