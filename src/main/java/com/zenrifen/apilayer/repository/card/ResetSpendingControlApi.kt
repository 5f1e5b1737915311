/*
 * Retrofit contract that resets a card's spending controls. ResetSpendingControlRepository wraps
 * the body with a FormHead from FORM_HEAD_REQ and reads a
 * BaseResponse<ResetSpendingControlResponse>.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface ResetSpendingControlApi {

    companion object {
        const val FORM_HEAD_REQ = "CC030252I1"
    }

    @POST("v1/card/resetSpendingControl")
    fun resetSpendingControl(@Body request: BaseRequest<FormData>): Call<BaseResponse<ResetSpendingControlResponse>>
}
