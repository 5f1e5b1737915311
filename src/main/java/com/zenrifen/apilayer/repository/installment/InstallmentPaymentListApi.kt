package com.zenrifen.apilayer.repository.installment

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface InstallmentPaymentListApi {

    @o_2(PATH)
    fun getInstallmentList(@a_2 body: BaseRequest<FormData>)
            : Call<BaseResponse<InstallmentPaymentListResponse>>

    companion object {
        const val PATH = "v1/installment/list"
        // Form head code paired with PATH; InstallmentPaymentListRepository wraps it in FormHead
        // for every call.
        const val FORM_HEAD_REQ = "CC030201I1"
    }
}
