/*
 * Retrofit declaration of the POST to v1/custReg/citizenRegister, which answers with the
 * CitizenAndPassportRegisterResponse type that PassportRegisterApi also returns.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface CitizenRegisterApi {

    @POST("v1/custReg/citizenRegister")
    fun citizenRegister(
        @Body request: BaseRequest<FormData>,
    ): Call<BaseResponse<CitizenAndPassportRegisterResponse>>

    companion object {
        // CitizenRegisterRepository attaches this form head code to each request.
        const val FORM_HEAD_REQ = "CC030022I1"
    }
}
