/*
 * Declares the Retrofit endpoint that posts a wrapped form request to block a card.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface BlockCardApi {

    companion object {
        /**
         * Form-head code that BlockCardRepository puts in the request wrapper.
         */
        const val FORM_HEAD_REQ = "CC030242"
    }

    @POST("v1/card/block")
    fun blockCard(@Body request: BaseRequest<FormData>): Call<BaseResponse<BlockCardResponse>>
}
