/*
 * Declares the Retrofit call for POST v1/point/transfer, which takes a FormData envelope and
 * returns a Call of PointTransferResponse.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PointTransferApi {

    companion object {
        /**
         * PointTransferRepository places this code in the FormHead of each transfer request.
         */
        const val FORM_HEAD_REQ = "CC030162"
    }

    @POST("v1/point/transfer")
    fun pointTransfer(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<PointTransferResponse>>

}
