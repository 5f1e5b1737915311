/*
 * Retrofit contract that submits a LorleMexLine request by POST. Its generic BaseRequest<FormData>
 * body accepts whatever BaseRequestHelper.getBaseData builds, and the reply parses as
 * BaseResponse<RequestLorleMexLineResponse>.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface RequestLorleMexLineApi {

    companion object {
        /**
         * RequestLorleMexLineRepository wraps every requestLorleMexLine call in a FormHead
         * built from this code.
         */
        const val FORM_HEAD_REQ = "CC030212"
    }

    @POST("v1/card/tempCreditLineRequest")
    fun requestLorleMexLine(@Body request: BaseRequest<FormData>): Call<BaseResponse<RequestLorleMexLineResponse>>
}
