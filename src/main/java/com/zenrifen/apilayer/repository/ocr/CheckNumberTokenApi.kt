package com.zenrifen.apilayer.repository.ocr

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The key/value pairs an operator sign-in needs; the values come encrypted.
 */
interface CheckNumberTokenApi {
    @POST("v1/ocr/checkNumberToken")
    fun checkNumberToken(@Body request: BaseRequest<FormData>): Call<BaseResponse<CheckNumberTokenResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030042I1"
    }
}
