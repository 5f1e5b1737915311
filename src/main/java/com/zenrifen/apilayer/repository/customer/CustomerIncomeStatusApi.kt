/*
 * Retrofit endpoint that posts a wrapped form request to the income status path and returns a Call
 * for the income status response.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface CustomerIncomeStatusApi {

    @POST(PATH)
    fun getCustomerIncomeStatus(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<CustomerIncomeStatusResponse>>

    companion object {
        // Topic id that CustomerIncomeStatusRepository passes into FormHead when wrapping the
        // request.
        const val FROM_HEAD_REQ = "CC030739"
        const val PATH = "/v1/customer/income/status"
    }
}
