/*
 * Declares the Retrofit POST endpoint that resends the registration OTP. It takes a
 * BaseRequest-wrapped form and returns a Call that does nothing until it is run.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ResendOtpRegisterApi {
    @POST("v1/custReg/resendRegisterOtp")
    fun resendOtpRegister(@Body request : BaseRequest<FormData>): Call<BaseResponse<OtpResendRegisterResponse>>
    companion object {
        const val FORM_HEAD_REQ = "CC030025I1"
    }
}
