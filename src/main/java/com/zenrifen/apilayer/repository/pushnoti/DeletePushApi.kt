/*
 * Retrofit POST to v1/pushNoti/deletePush that takes a BaseRequest of FormData and returns a Call
 * for a DeletePushResponse; FORM_HEAD_REQ is the head DeletePushRepository attaches.
 */
package com.zenrifen.apilayer.repository.pushnoti

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DeletePushApi {

    companion object {
        const val FORM_HEAD_REQ = "CC030467I1"
    }

    @POST("v1/pushNoti/deletePush")
    fun deletePush(@Body body: BaseRequest<FormData>): Call<BaseResponse<DeletePushResponse>>
}
