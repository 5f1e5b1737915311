/*
 * Retrofit interface for the forget-pin POST endpoint. Its FORM_HEAD_REQ is what
 * ForgotPinRepository places in the FormHead.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ForgotPinApi {
    companion object {
        const val FORM_HEAD_REQ = "CC030371I1"
    }

    /**
     * Forgot pin
     */
    @POST("v1/custLogin/forgetPin")
    fun forgotPin(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<ForgotPinResponse>>
}
