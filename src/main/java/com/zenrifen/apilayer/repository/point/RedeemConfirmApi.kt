/*
 * Declares the Retrofit call for POST v2/point/redeem, which sends a FormData envelope and expects
 * a RedeemConfirmResponse body.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RedeemConfirmApi {

    companion object {
        const val FORM_HEAD_REQ = "CC030155I1"
    }

    /**
     * This path is versioned v2, unlike the v1 point endpoints here.
     */
    @POST("v2/point/redeem")
    fun redeemConfirm(@Body request: BaseRequest<FormData>): Call<BaseResponse<RedeemConfirmResponse>>

}
