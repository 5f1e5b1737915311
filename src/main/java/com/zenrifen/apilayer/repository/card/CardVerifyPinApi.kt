/*
 * Declares the Retrofit endpoint that posts a wrapped form request to verify a card PIN and
 * returns a call for a typed response.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CardVerifyPinApi {

    companion object {
        /**
         * Form-head code that a caller puts in the request wrapper.
         */
        const val FORM_HEAD_REQ = "CC030735"
    }

    @POST("v1/card/verifyPin")
    fun cardVerifyPin(@Body request: BaseRequest<FormData>):
            Call<BaseResponse<CardVerifyPinResponse>>

}
