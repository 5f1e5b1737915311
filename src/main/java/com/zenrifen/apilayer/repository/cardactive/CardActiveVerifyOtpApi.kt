/*
 * Retrofit declaration of the card-activation verify-OTP POST, whose body is a wrapped FormData
 * and whose reply is a CardActiveVerifyOtpResponse inside a BaseResponse.
 */
package com.zenrifen.apilayer.repository.cardactive

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface CardActiveVerifyOtpApi {
    @POST("v1/cardActive/verifyOtp")
    fun cardActiveVerifyOtp(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<CardActiveVerifyOtpResponse>>

    companion object {
        // Form-head code that CardActiveVerifyOtpRepository places in FormHead when wrapping.
        const val FORM_HEAD_REQ = "CC030731"
    }
}
