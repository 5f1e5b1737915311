/*
 * Retrofit POST to v1/point/transferRequest that takes a BaseRequest of FormData and returns a
 * Call for a RedeemResponse; FORM_HEAD_REQ is the head its repository attaches.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TransferRequestApi {

    companion object {
        const val FORM_HEAD_REQ = "CC030164"
    }

    @POST("v1/point/transferRequest")
    fun transferRequest(@Body body: BaseRequest<FormData>): Call<BaseResponse<RedeemResponse>>
}
