package com.zenrifen.apilayer.repository.installment

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface FlexiInstallmentApi {

    @o_2(PATH)
    fun flexiInstallment(@a_2 body: BaseRequest<FormData>): Call<BaseResponse<FlexiInstallmentResponse>>

    companion object {
        const val PATH = "v1/installment/flexiInstallment"
        // Form head code for PATH; FlexiInstallmentRepository wraps it in FormHead for each
        // request.
        const val FORM_HEAD_REQ = "CC030193I1"
    }
}
