/*
 * Retrofit declaration of the POST to v1/custReg/registerVerifyOtp, which takes a wrapped FormData
 * body and returns a BaseResponse of OtpVerifyRegisterResponse.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface OtpVerifyRegisterApi {

    @POST("v1/custReg/registerVerifyOtp")
    fun otpVerifyRegister(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<OtpVerifyRegisterResponse>>

    companion object {
        // OtpVerifyRegisterRepository attaches this form head code to each request.
        const val FORM_HEAD_REQ = "CC030025I1"
    }
}
