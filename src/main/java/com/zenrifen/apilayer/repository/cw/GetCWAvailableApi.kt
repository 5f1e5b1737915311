/*
 * Retrofit POST endpoint that queries cash-withdrawal availability; the companion holds the
 * relative path and the form head code that the repository attaches to each request.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface GetCWAvailableApi {

    @POST(PATH)
    fun getCWAvailable(@Body request: BaseRequest<FormData>) : Call<BaseResponse<GetCWAvailableResponse>>

    companion object {
        const val PATH = "v1/cw/available"
        const val FORM_HEAD_REQ = "CC030173I1"
    }
}
