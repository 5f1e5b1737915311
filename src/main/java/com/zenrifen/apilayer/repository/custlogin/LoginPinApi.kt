/*
 * Retrofit interface for the PIN login POST endpoint. PATH is a const val because annotation
 * arguments must be constants. FORM_HEAD_REQ goes into the FormHead built by LoginPinRepository.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginPinApi {
    companion object {
        const val PATH = "v1/custLogin/loginPin"
        const val FORM_HEAD_REQ = "CC030031I1"
    }

    /**
     * Login Pin
     */
    @POST(PATH)
    fun loginPin(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<LoginPinResponse>>
}
