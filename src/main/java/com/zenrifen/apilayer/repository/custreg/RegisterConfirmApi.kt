package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface RegisterConfirmApi {

    @o_2("v1/custReg/register")
    fun registerConfirm(
        @a_2 request: BaseRequest<FormData>
    ): Call<BaseResponse<RegisterConfirmResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030026I1"
        // This copies the path in the annotation above. The annotation does not read it, so the
        // two must be changed together.
        const val PATH = "v1/custReg/register"
    }
}
