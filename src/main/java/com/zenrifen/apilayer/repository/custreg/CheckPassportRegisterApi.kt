package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface CheckPassportRegisterApi {

    @o_2("v1/custReg/checkPassportRegister")
    fun checkPassportRegister(
        @a_2 request: BaseRequest<FormData>
    ): Call<BaseResponse<CheckPassportRegisterResponse>>

    companion object {
        // This is the form head code for checkPassportRegister. PassportRegisterApi uses a
        // separate code for the registration call.
        const val FORM_HEAD_REQ = "CC030023I1"
    }
}
