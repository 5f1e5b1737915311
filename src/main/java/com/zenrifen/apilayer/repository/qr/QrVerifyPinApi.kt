/*
 * Declares verifyPin, a Retrofit POST to v1/qr/additional/process that returns a Call for
 * BaseResponse<QrVerifyPinResponse>.
 */
package com.zenrifen.apilayer.repository.qr

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface QrVerifyPinApi {

    @POST("v1/qr/additional/process")
    fun verifyPin(@Body request: BaseRequest<FormData>): Call<BaseResponse<QrVerifyPinResponse>>

    companion object {
        // Form head code QrVerifyPinRepository sends in its FormHead.
        const val FORM_HEAD_REQ = "CC030125"
    }
}
