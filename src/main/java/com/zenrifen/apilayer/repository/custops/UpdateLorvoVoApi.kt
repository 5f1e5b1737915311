package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface UpdateLorvoVoApi {

    @POST("v1/custOps/updateStatementChannel")
    fun updateLorvoVo(
        @Body request: BaseRequest<FormData>,
    ): Call<BaseResponse<UpdateLorvoVoResponse>>

    companion object {
        // This is the form head code sent with every updateLorvoVo call.
        // UpdateLorvoVoRepository reads it from here.
        const val FORM_HEAD_REQ = "CC030102"
    }
}
