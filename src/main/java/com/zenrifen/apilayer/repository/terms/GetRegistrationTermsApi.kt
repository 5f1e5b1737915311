/*
 * Declares the Retrofit endpoint that posts a wrapped request for registration terms and returns a
 * call for the wrapped terms response.
 */
package com.zenrifen.apilayer.repository.terms

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetRegistrationTermsApi {

    /**
     * With no leading slash, Retrofit appends this path to the base URL's own path.
     */
    @POST("v1/terms")
    fun getRegistrationTerms(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetRegistrationTermsResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030029I1"
    }
}
