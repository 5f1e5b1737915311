/*
 * Declares the Retrofit endpoint that posts a wrapped customer security update and returns a call
 * for the wrapped update response.
 */
package com.zenrifen.apilayer.repository.security

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SecurityCustomerUpdateApi {

    /**
     * With no leading slash, Retrofit appends this path to the base URL's own path.
     */
    @POST("v1/app/security/customer/update")
    fun securityCustomerUpdate(@Body request: BaseRequest<FormData>): Call<BaseResponse<SecurityCustomerUpdateResponse>>

    companion object {
        // The repository wraps every request to this endpoint with this form-head code.
        const val FORM_HEAD_REQ = "CC030198"
    }

}
