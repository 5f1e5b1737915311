/*
 * Retrofit declaration of the POST endpoint that checks account status, taking a wrapped form
 * request and yielding a call for the wrapped status response.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface CheckAccountStatusApi {

    @POST(PATH)
    fun checkAccountStatus(@Body request : BaseRequest<FormData>) : Call<BaseResponse<CheckAccountStatusResponse>>

    companion object {
        const val PATH = "v1/cw/checkAccountStatus"
        const val FORM_HEAD_REQ = "CC030179I1"
    }
}
