package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface UpdateLorvoVoApi {

    @o_2("v1/custOps/updateStatementChannel")
    fun updateLorvoVo(
        @a_2 request: BaseRequest<FormData>,
    ): Call<BaseResponse<UpdateLorvoVoResponse>>

    companion object {
        // This is the form head code sent with every updateLorvoVo call.
        // UpdateLorvoVoRepository reads it from here.
        const val FORM_HEAD_REQ = "CC030102"
    }
}
