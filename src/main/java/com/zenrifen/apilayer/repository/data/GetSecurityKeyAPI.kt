/*
 * Declares the Retrofit POST call to v1/data/getKey, which returns the security key as
 * GetSecurityKeyResponse inside BaseResponse.
 */
package com.zenrifen.apilayer.repository.data

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetSecurityKeyAPI {
    @POST("v1/data/getKey")
    fun getSecurityKey(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetSecurityKeyResponse>>

    companion object {
        // PATH repeats the endpoint string given in the @POST annotation, so the two must be
        // changed together.
        const val PATH  = "v1/data/getKey"
        const val FORM_HEAD_REQ = "CC030459I1"
    }
}
