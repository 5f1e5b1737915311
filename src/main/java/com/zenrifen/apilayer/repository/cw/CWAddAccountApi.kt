/*
 * Declares the Retrofit POST endpoint for adding an account under v1/cw, with a
 * BaseRequest-wrapped form as the body.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CWAddAccountApi {
    @POST(PATH)
    fun addAccount(@Body request : BaseRequest<FormData>): Call<BaseResponse<CWAddAccountResponse>>
    companion object {
        const val FORM_HEAD_REQ = "CC030176I1"
        // A const so that the @POST annotation above can use it.
        const val PATH = "v1/cw/addAccount"
    }
}
