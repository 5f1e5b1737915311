package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface RegisterConfirmApi {

    @POST("v1/custReg/register")
    fun registerConfirm(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<RegisterConfirmResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030026I1"
        // This copies the path in the annotation above. The annotation does not read it, so the
        // two must be changed together.
        const val PATH = "v1/custReg/register"
    }
}
