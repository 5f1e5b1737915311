/*
 * Retrofit declaration of the card-activation resend-OTP POST, whose body is a wrapped FormData
 * and whose reply is a CardActiveResendOtpResponse inside a BaseResponse.
 */
package com.zenrifen.apilayer.repository.cardactive

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface CardActiveResendOtpApi {
    @POST("v1/cardActive/resendOtp")
    fun cardActiveResendOtp(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<CardActiveResendOtpResponse>>

    companion object {
        // Form-head code used only by CardActiveResendOtpRepository.
        const val FORM_HEAD_REQ = "CC030732"
    }
}
