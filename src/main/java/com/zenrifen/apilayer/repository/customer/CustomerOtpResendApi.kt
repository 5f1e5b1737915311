/*
 * Retrofit endpoint that posts a wrapped request to resend a customer OTP and returns a call for
 * the wrapped resend response.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerOtpResendApi {

    @POST("/v1/customer/otp/resend")
    fun customerOtpResend(@Body request: BaseRequest<FormData?>): Call<BaseResponse<CustomerOtpResendResponse>>

    companion object {
        // Form head code that the repository puts into each resend request.
        const val FROM_HEAD_REQ = "CC030739"
    }
}
