/*
 * Retrofit POST to v1/pushNoti/readPush that takes a BaseRequest of FormData and returns a Call
 * for a ReadPushResponse; FORM_HEAD_REQ is the head ReadPushRepository attaches.
 */
package com.zenrifen.apilayer.repository.pushnoti

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ReadPushApi {

    companion object {
        const val FORM_HEAD_REQ = "CC030467I1"
    }

    @POST("v1/pushNoti/readPush")
    fun readPush(@Body body: BaseRequest<FormData>): Call<BaseResponse<ReadPushResponse>>
}
