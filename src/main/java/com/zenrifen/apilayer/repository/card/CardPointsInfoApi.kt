/*
 * Declares one Retrofit points endpoint that serves two kinds of request, told apart only by which
 * form-head code the caller puts in the wrapper.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CardPointsInfoApi {

    companion object {
        const val FORM_HEAD_REQ = "CC030141I1"
        const val FORM_HEAD_REQ_HISTORY = "CC030141I2"
        /**
         * The annotation below reads the path from this constant.
         */
        const val PATH = "v1/point/check"
    }

    @POST(PATH)
    fun getCardPointsInfo(@Body request: BaseRequest<FormData>): Call<BaseResponse<CardPointsInfoResponse>>
}
