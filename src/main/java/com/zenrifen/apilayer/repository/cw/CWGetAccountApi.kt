/*
 * Declares the Retrofit POST endpoint that lists accounts under v1/cw, taking a
 * BaseRequest-wrapped form and returning a Call of CWGetAccountResponse.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CWGetAccountApi {
    @POST(PATH)
    fun getAccounts(@Body request : BaseRequest<FormData>): Call<BaseResponse<CWGetAccountResponse>>
    companion object {
        const val FORM_HEAD_REQ = "CC030172I1"
        // A const so that the @POST annotation above can use it.
        const val PATH = "v1/cw/getAccounts"
    }
}
