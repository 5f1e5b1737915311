/*
 * Declares the Retrofit call for POST v1/point/queryCardList, which sends a FormData envelope and
 * reads the reply as TransferCardListResponse.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TransferCardListApi {

    companion object {
        /**
         * TransferCardListRepository sets this code as the FormHead of each queryCardList request.
         */
        const val FORM_HEAD_REQ = "CC031161"
    }

    @POST("v1/point/queryCardList")
    fun transferCardList(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<TransferCardListResponse>>

}
