/*
 * Retrofit interface for the biometric login POST endpoint. PATH and FORM_HEAD_REQ are
 * compile-time constants. PATH feeds the @POST annotation, and LoginBioRepository reads
 * FORM_HEAD_REQ.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginBioApi {
    companion object {
        const val OS = "android"
        const val FORM_HEAD_REQ = "CC030032I1"
        const val PATH = "v1/custLogin/loginBio"
    }

    /**
     * Login Bio
     */
    @POST(PATH)
    fun loginBio(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<LoginBioResponse>>
}
