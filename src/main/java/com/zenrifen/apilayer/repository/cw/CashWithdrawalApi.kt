/*
 * Declares the Retrofit POST endpoint for a cash withdrawal under v2/cw, with a
 * BaseRequest-wrapped form as the body and a Call of CashWithdrawalResponse.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CashWithdrawalApi {
    @POST(PATH)
    fun cashWithdrawal(@Body request : BaseRequest<FormData>): Call<BaseResponse<CashWithdrawalResponse>>
    companion object {
        const val FORM_HEAD_REQ = "CC031710O1"
        // A const so that the @POST annotation above can use it.
        const val PATH = "v2/cw/cashWithdrawal"
    }
}
