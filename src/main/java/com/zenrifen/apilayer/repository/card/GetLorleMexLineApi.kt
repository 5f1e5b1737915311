package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface GetLorleMexLineApi {

    companion object {
        /**
         * GetLorleMexLineRepository wraps every getLorleMexLine request in a FormHead built
         * from this code.
         */
        const val FORM_HEAD_REQ = "CC030211I1"
    }

    @POST("v1/card/getTemCreditLine")
    fun getLorleMexLine(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetLorleMexLineResponse>>
}
