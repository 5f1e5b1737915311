package com.zenrifen.apilayer.repository.googlepay

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface GetGooglePayOpcApi {

    @o_2("v1/googleLink/getOPC")
    fun callApi(@a_2 body: BaseRequest<FormData>): Call<BaseResponse<GetGooglePayOpcResponse>>

    companion object{
        // Form head code sent with every getOPC request; GetGooglePayOpcRepository wraps it in
        // FormHead.
        const val FORM_HEAD_REQ = "CC030181"
    }
}
