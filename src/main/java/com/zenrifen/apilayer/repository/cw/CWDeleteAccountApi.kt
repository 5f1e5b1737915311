/*
 * Declares the Retrofit POST endpoint that deletes an account under v1/cw, taking a
 * BaseRequest-wrapped form as the body.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CWDeleteAccountApi {
    @POST(PATH)
    fun deleteAccount(@Body request : BaseRequest<FormData>): Call<BaseResponse<CWDeleteAccountResponse>>
    companion object {
        const val FORM_HEAD_REQ = "CC030177I1"
        // A const so that the @POST annotation above can use it.
        const val PATH = "v1/cw/deleteAccount"
    }
}
