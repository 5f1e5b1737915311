/*
 * Retrofit declaration of the POST to v1/custReg/checkCitizenRegister, which takes a wrapped
 * FormData body and returns a BaseResponse of CheckCitizenRegisterResponse.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface CheckCitizenRegisterApi {

    @POST("v1/custReg/checkCitizenRegister")
    fun checkCitizenRegister(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<CheckCitizenRegisterResponse>>

    companion object {
        // CheckCitizenRegisterRepository attaches this form head code to each request.
        const val FORM_HEAD_REQ = "CC030021I1"
    }
}
