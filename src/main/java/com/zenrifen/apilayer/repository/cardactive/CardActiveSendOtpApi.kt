/*
 * Retrofit declaration of the card-activation send-OTP POST, returning a Call of BaseResponse with
 * CardActiveSendOtpResponse.
 */
package com.zenrifen.apilayer.repository.cardactive

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface CardActiveSendOtpApi {
    @POST("v1/cardActive/sendOtp")
    fun cardActiveSendOtp(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<CardActiveSendOtpResponse>>

    companion object {
        // Each cardactive endpoint has its own code, and this one goes with sendOtp.
        const val FORM_HEAD_REQ = "CC030730"
    }
}
