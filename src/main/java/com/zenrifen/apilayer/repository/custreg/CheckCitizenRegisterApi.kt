package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface CheckCitizenRegisterApi {

    @o_2("v1/custReg/checkCitizenRegister")
    fun checkCitizenRegister(
        @a_2 request: BaseRequest<FormData>
    ): Call<BaseResponse<CheckCitizenRegisterResponse>>

    companion object {
        // CheckCitizenRegisterRepository attaches this form head code to each call.
        // CitizenRegisterApi keeps its own, different code.
        const val FORM_HEAD_REQ = "CC030021I1"
    }
}
