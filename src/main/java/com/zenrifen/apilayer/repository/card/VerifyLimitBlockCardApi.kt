package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface VerifyLimitBlockCardApi {
    @o_2("v1/card/verifyLimitBlockCard")
    fun verifyLimitBlockCard(
        @a_2 request: BaseRequest<FormData>
    ): Call<BaseResponse<VerifyLimitBlockCardResponse>>

    companion object {
        // Form head code that VerifyLimitBlockCardRepository passes to FormHead for this endpoint.
        const val FORM_HEAD_REQ = "CC030487"
    }
}
