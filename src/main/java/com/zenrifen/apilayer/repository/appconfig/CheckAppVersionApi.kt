package com.zenrifen.apilayer.repository.appconfig

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Called at launch, before any session exists (HeaderInterceptor sends no sessionid here).
 */
interface CheckAppVersionApi {
    @POST("v1/appConfig/version")
    fun checkAppVersion(@Body request: BaseRequest<FormData>): Call<BaseResponse<CheckAppVersionResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030001I1"
    }
}
