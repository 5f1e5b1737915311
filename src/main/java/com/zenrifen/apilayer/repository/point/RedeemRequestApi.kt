/*
 * Declares the Retrofit call for POST v1/point/queryRedeemDetail, which takes a FormData envelope
 * and returns a RedeemResponse body.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RedeemRequestApi {

    companion object {
        /**
         * RedeemRequestRepository attaches this form head code to each queryRedeemDetail request.
         */
        const val FORM_HEAD_REQ = "CC031154"
    }

    @POST("v1/point/queryRedeemDetail")
    fun redeemRequest(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<RedeemResponse>>

}
