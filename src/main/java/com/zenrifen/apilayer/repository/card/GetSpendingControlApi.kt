/*
 * Retrofit contract that reads a card's spending controls over the v2 path.
 * GetSpendingControlRepository wraps each call in a FormHead built from FORM_HEAD_REQ and gets a
 * BaseResponse<GetSpendingControlResponse>.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface GetSpendingControlApi {

    companion object {
        const val FORM_HEAD_REQ = "CC031251"
    }

    @POST("v2/card/getSpendingControl")
    fun getSpendingControl(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetSpendingControlResponse>>

}
