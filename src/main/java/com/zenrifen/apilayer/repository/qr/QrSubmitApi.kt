/*
 * Declares a Retrofit POST to v1/qr/submit with a FormData BaseRequest body and a Call for
 * BaseResponse<QrSubmitResponse>.
 */
package com.zenrifen.apilayer.repository.qr

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface QrSubmitApi {

    @POST("v1/qr/submit")
    fun qrSubmit(@Body request: BaseRequest<FormData>): Call<BaseResponse<QrSubmitResponse>>

    companion object {
        // Form head code used by QrSubmitRepository for each request it wraps.
        const val FORM_HEAD_REQ = "CC030122I1"
    }
}
