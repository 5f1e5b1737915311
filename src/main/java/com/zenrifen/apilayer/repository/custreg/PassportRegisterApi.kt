/*
 * Retrofit declaration of the POST to v1/custReg/passportRegister, which answers with the
 * CitizenAndPassportRegisterResponse type that CitizenRegisterApi also returns.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface PassportRegisterApi {

    @POST("v1/custReg/passportRegister")
    fun passportRegister(
        @Body request: BaseRequest<FormData>,
    ): Call<BaseResponse<CitizenAndPassportRegisterResponse>>

    companion object {
        // PassportRegisterRepository attaches this form head code to each request.
        const val FORM_HEAD_REQ = "CC030024I1"
    }
}
