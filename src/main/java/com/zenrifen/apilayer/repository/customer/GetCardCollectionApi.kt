/*
 * Retrofit endpoint that posts a wrapped request to fetch a customer's card collection and returns
 * a call for the wrapped response.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetCardCollectionApi {

    @POST("/v1/customer/card/collection/get")
    fun getCardCollection(@Body request: BaseRequest<FormData?>): Call<BaseResponse<CardCollectionResponse>>

    companion object {
        // Form head code that the repository uses for card collection requests.
        const val FROM_HEAD_REQ = "CC030184"
    }
}
