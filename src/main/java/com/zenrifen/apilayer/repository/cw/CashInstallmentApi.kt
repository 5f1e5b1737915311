/*
 * Declares the Retrofit POST endpoint for a cash installment under the v2/cw path, with a
 * BaseRequest-wrapped form as the body.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CashInstallmentApi {
    @POST(PATH)
    fun cashInstallment(@Body request : BaseRequest<FormData>): Call<BaseResponse<CashInstallmentResponse>>
    companion object {
        const val FORM_HEAD_REQ = "CC031710I1"
        // A const so that the @POST annotation above can reference it.
        const val PATH = "v2/cw/cashInstallment"
    }
}
