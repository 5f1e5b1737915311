/*
 * Declares the Retrofit endpoint that posts a wrapped form request for card spending info, with
 * its path and form-head code kept as constants.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CardSpendingInfoApi {

    companion object {
        const val FORM_HEAD_REQ = "CC030091I1"
        const val PATH = "v1/card/spendingInfo"
    }

    @POST(PATH)
    fun getCardSpendingInfo(@Body request: BaseRequest<FormData>): Call<BaseResponse<CardSpendingInfoResponse>>

}
