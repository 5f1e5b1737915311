/*
 * Declares the Retrofit endpoint that posts a wrapped form request to activate a card and returns
 * a call for a typed response.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ActivateCardApi {

    companion object {
        /**
         * Form-head code that the repository puts in the request wrapper.
         */
        const val FORM_HEAD_REQ = "CC030051I1"
    }

    @POST("v2/card/activate")
    fun getActivateCard(@Body request: BaseRequest<FormData>): Call<BaseResponse<ActivateCardResponse>>

}
