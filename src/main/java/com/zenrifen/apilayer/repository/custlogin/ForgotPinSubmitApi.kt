/*
 * Retrofit interface for the forget-pin submit endpoint. PATH is a const val so it can be used as
 * the @POST annotation argument. This method's Call yields ForgotPinSubmitResponse directly, not
 * inside a BaseResponse.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ForgotPinSubmitApi {
    companion object {
        const val PATH = "v1/custLogin/forgetPinSubmit"
        const val FORM_HEAD_REQ = "CC030372I1"
    }

    /**
     * Forgot pin submit
     */
    @POST(PATH)
    fun forgotPinSubmit(
        @Body request: BaseRequest<FormData>
    ): Call<ForgotPinSubmitResponse>
}
