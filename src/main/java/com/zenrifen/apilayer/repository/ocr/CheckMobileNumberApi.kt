package com.zenrifen.apilayer.repository.ocr

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Asks the mobile operator whether the number belongs to the id holder (Retrofit "HTTP_URL").
 */
interface CheckMobileNumberApi {
    @POST("v1/ocr/checkMobileNumber")
    fun checkMobileNumber(@Body request: BaseRequest<FormData>): Call<BaseResponse<CheckMobileNumberResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030041I1"
    }
}
