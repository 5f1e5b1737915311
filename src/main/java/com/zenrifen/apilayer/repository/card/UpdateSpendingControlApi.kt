/*
 * Declares the v2 POST that updates spending controls. It takes a generic BaseRequest<FormData>
 * body and returns a Call parsing BaseResponse<UpdateSpendingControlResponse>, and FORM_HEAD_REQ
 * follows the other card Api interfaces.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface UpdateSpendingControlApi {

    companion object {
        const val FORM_HEAD_REQ = "CC033253"
    }

    @POST("v2/card/updateSpendingControl")
    fun updateSpendingControl(@Body request: BaseRequest<FormData>): Call<BaseResponse<UpdateSpendingControlResponse>>
}
