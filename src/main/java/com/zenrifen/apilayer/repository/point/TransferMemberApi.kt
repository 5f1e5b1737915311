/*
 * Declares the Retrofit call for POST v1/point/transferMember. Its reply is read as
 * RedeemConfirmResponse, the same type the redeem confirmation endpoint returns.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TransferMemberApi {

    companion object {
        /**
         * Form head code for the transferMember request envelope.
         */
        const val FORM_HEAD_REQ = "CC030165"
    }

    @POST("v1/point/transferMember")
    fun transferMember(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<RedeemConfirmResponse>>

}
