/*
 * Declares the Retrofit endpoint that posts a wrapped credit top-up request and returns a call for
 * the wrapped top-up response.
 */
package com.zenrifen.apilayer.repository.topup

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CreditTopUpApi {
    @POST("v1/prepaid/credit/topup")
    fun onCreditTopUp(@Body request: BaseRequest<FormData>): Call<BaseResponse<CreditTopUpResponse>>

    companion object {
        // The repository passes this code as the form head of every top-up request.
        const val TOPIC_ID = "CC030217"
    }
}
