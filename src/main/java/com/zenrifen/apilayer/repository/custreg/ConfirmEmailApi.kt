package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface ConfirmEmailApi {

    @o_2("v1/custReg/confirmEmail")
    fun confirmEmail(
        @a_2 request: BaseRequest<FormData>,
    ): Call<BaseResponse<ConfirmEmailResponse>>

    companion object {
        // ConfirmEmailRepository attaches this form head code to each confirmEmail request.
        const val FORM_HEAD_REQ = "CC030030I1"
    }
}
