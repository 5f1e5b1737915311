package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface VerifyPinApi {
    @o_2("v1/custOps/verifyPin")
    fun verifyPin(
        @a_2 request: BaseRequest<FormData>,
    ): Call<BaseResponse<VerifyPinResponse>>

    companion object {
        // VerifyPinRepository puts this form head code in the head of each verifyPin request.
        const val FORM_HEAD_REQ = "CC030361I1"
    }
}
