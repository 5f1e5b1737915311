/*
 * Declares the Retrofit POST endpoint for bank information under v1/cw, taking a
 * BaseRequest-wrapped form and returning a Call of CWGetBankInfoResponse.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CWGetBankInfoApi {
    @POST("v1/cw/getBankInfo")
    fun getBankInfo(@Body request : BaseRequest<FormData>): Call<BaseResponse<CWGetBankInfoResponse>>
    companion object {
        const val FORM_HEAD_REQ = "SCC0030478I1"
    }
}
