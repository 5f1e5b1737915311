/*
 * Declares the Retrofit POST endpoint that submits a cash installment request under v1/cw,
 * returning a Call of CashInstallmentConfirmResponse.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CashInstallmentConfirmApi {
    @POST(PATH)
    fun cashInstallmentRequest(@Body request : BaseRequest<FormData>): Call<BaseResponse<CashInstallmentConfirmResponse>>
    companion object {
        const val FORM_HEAD_REQ = "CC030179I0"
        // A const for the @POST argument above. This path is v1, while CashInstallmentApi's path
        // is v2, so changing one leaves the other as it is.
        const val PATH = "v1/cw/cashInstallmentRequest"
    }
}
