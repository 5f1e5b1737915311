/*
 * Declares a Retrofit POST to v1/qr/foreverSubmit taking a FormData BaseRequest and yielding a
 * Call for BaseResponse<QrForeverSubmitResponse>. It also holds a form head constant that
 * QrForeverSubmitRepository uses.
 */
package com.zenrifen.apilayer.repository.qr

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface QrForeverSubmitApi {

    companion object {
        const val FORM_HEAD_REQ = ""
    }

    @POST("v1/qr/foreverSubmit")
    fun qrForeverSubmit(@Body request: BaseRequest<FormData>): Call<BaseResponse<QrForeverSubmitResponse>>
}
