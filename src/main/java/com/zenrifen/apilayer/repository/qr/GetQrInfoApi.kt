/*
 * Declares a Retrofit POST to v1/qr/info whose body is a BaseRequest of FormData and whose Call
 * yields BaseResponse<GetQrInfoResponse>.
 */
package com.zenrifen.apilayer.repository.qr

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface GetQrInfoApi {

    @POST("v1/qr/info")
    fun getQrInfo(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetQrInfoResponse>>

    companion object {
        // Form head code that GetQrInfoRepository wraps in a FormHead.
        const val FORM_HEAD_REQ = "CC030121I1"
    }
}
