package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface CitizenRegisterApi {

    /**
     * Returns the same response type as PassportRegisterApi, so both registration calls share
     * CitizenAndPassportRegisterResponse.
     */
    @o_2("v1/custReg/citizenRegister")
    fun citizenRegister(
        @a_2 request: BaseRequest<FormData>,
    ): Call<BaseResponse<CitizenAndPassportRegisterResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030022I1"
    }
}
