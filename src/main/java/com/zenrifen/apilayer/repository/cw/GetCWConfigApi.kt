/*
 * Retrofit POST endpoint that fetches the cash-withdrawal configuration, with the relative path
 * and form head code kept as companion constants for the repository to use.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface GetCWConfigApi {

    @POST(PATH)
    fun getCWConfig(@Body request: BaseRequest<FormData>) : Call<BaseResponse<GetCWConfigResponse>>

    companion object {
        const val PATH = "v1/cw/getCashWithdrawalConfig"
        const val FORM_HEAD_REQ = "CC030174I1"
    }
}
