/*
 * Retrofit endpoint that posts a wrapped income update and returns a call for the wrapped update
 * response.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface IncomeUpdateApi {

    companion object {
        /**
         * The path is a const, so the POST annotation can use it, since annotation arguments must
         * be compile-time constants.
         */
        const val PATH = "/v1/customer/income/update"
        const val FORM_HEAD_REQ = "CC030205I1"
    }

    @POST(PATH)
    fun onIncomeUpdate(@Body request: BaseRequest<FormData?>): Call<BaseResponse<IncomeUpdateResponse>>
}
