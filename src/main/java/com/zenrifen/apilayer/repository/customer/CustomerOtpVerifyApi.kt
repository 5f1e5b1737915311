/*
 * Retrofit endpoint that posts a wrapped request to verify a customer OTP and returns a call for
 * the verify response.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerOtpVerifyApi {

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, not the
     * host root.
     */
    @POST("v1/customer/otp/verify")
    fun customerOtpVerify(@Body request: BaseRequest<FormData?>): Call<BaseResponse<CustomerOtpVerifyResponse>>

    companion object {
        const val FROM_HEAD_REQ = "CC030740"
    }
}
