/*
 * Retrofit declaration of the verify-limit-block-card endpoint: one POST whose body is a wrapped
 * FormData and whose reply is a BaseResponse around VerifyLimitBlockCardResponse.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface VerifyLimitBlockCardApi {
    @POST("v1/card/verifyLimitBlockCard")
    fun verifyLimitBlockCard(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<VerifyLimitBlockCardResponse>>

    companion object {
        // Form-head code that the repository puts in FormHead for this endpoint.
        const val FORM_HEAD_REQ = "CC030487"
    }
}
