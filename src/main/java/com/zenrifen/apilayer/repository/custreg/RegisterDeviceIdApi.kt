/*
 * Declares a Retrofit POST endpoint for device-ID registration whose body is a form request
 * wrapped in BaseRequest.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterDeviceIdApi {
    @POST("v1/custReg/registerByDeviceId")
    fun registerDeviceId(@Body request : BaseRequest<FormData>): Call<BaseResponse<RegisterDeviceIdResponse>>

    companion object {
        // Form head code the repository wraps in KtcFormHead when building the body for this call.
        const val FORM_HEAD_REQ = "CC030022I1"
    }
}
