/*
 * Retrofit endpoint that posts a wrapped form request to the credit card status path and returns a
 * Call for the card status response.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface CardStatusApi {

    @POST("/v1/customer/register/creditcard/status")
    fun getCardStatus(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<CardStatusResponse>>

    companion object {
        // Topic id that CardStatusRepository passes into FormHead when wrapping the request.
        const val FROM_HEAD_REQ = "CC030196"
    }
}
