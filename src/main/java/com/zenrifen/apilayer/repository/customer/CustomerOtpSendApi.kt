/*
 * Retrofit endpoint that posts a wrapped request to send a customer OTP and returns a call for the
 * wrapped send response.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerOtpSendApi {

    @POST("/v1/customer/otp/send")
    fun customerOtpSend(@Body request: BaseRequest<FormData?>): Call<BaseResponse<CustomerOtpSendResponse>>

    companion object {
        // Form head code that the repository puts into each send request.
        const val FROM_HEAD_REQ = "CC030738"
    }
}
