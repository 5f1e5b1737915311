/*
 * Retrofit declaration of the POST to v1/custReg/confirmEmail, which takes a wrapped FormData body
 * and returns a BaseResponse of ConfirmEmailResponse.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface ConfirmEmailApi {

    @POST("v1/custReg/confirmEmail")
    fun confirmEmail(
        @Body request: BaseRequest<FormData>,
    ): Call<BaseResponse<ConfirmEmailResponse>>

    companion object {
        // ConfirmEmailRepository attaches this form head code to each request.
        const val FORM_HEAD_REQ = "CC030030I1"
    }
}
