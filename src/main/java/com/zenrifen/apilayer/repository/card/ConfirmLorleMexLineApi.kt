/*
 * Retrofit declaration for the tempCreditLineConfirm call, which sits under v2 unlike most card
 * endpoints here; its FORM_HEAD_REQ fills the FormHead in ConfirmLorleMexLineRepository.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ConfirmLorleMexLineApi {
    @POST("v2/card/tempCreditLineConfirm")
    fun confirmLorleMexLine(
        @Body body: BaseRequest<FormData>
    ): Call<BaseResponse<ConfirmLorleMexLineResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030213"
    }
}
