/*
 * Retrofit declaration of the POST to v1/custReg/checkPassportRegister, which takes a wrapped
 * FormData body and returns a BaseResponse of CheckPassportRegisterResponse.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface CheckPassportRegisterApi {

    @POST("v1/custReg/checkPassportRegister")
    fun checkPassportRegister(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<CheckPassportRegisterResponse>>

    companion object {
        // CheckPassportRegisterRepository attaches this form head code to each request.
        const val FORM_HEAD_REQ = "CC030023I1"
    }
}
