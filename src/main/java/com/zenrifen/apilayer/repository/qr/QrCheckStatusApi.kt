/*
 * Declares a Retrofit POST to v1/qrcode/result taking a FormData BaseRequest and yielding a Call
 * for BaseResponse<QrCheckStatusResponse>.
 */
package com.zenrifen.apilayer.repository.qr

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface QrCheckStatusApi {

    @POST("v1/qrcode/result")
    fun checkStatus(@Body request: BaseRequest<FormData>): Call<BaseResponse<QrCheckStatusResponse>>

    companion object {
        // Form head code that QrCheckStatusRepository wraps in a FormHead.
        const val FORM_HEAD_REQ = "CC030126"
    }
}
