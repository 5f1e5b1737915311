package com.zenrifen.apilayer.repository.ocr

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Records which operator check (supplier) was used for the citizen id.
 */
interface CustomerFunctionApi {
    @POST("v1/ocr/customerFunction")
    fun customerFunction(@Body request: BaseRequest<FormData>): Call<BaseResponse<CustomerFunctionResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030043I1"
    }
}
