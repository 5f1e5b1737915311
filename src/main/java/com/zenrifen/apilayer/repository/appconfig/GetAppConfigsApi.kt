/*
 * Declares the Retrofit POST for the app configs; the matching repository puts FORM_HEAD_REQ in
 * the form head of each BaseRequest it sends here and gets back an unexecuted Call.
 */
package com.zenrifen.apilayer.repository.appconfig

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app-wide settings, read at launch without a session.
 */
interface GetAppConfigsApi {
    @POST("v1/appConfig/queryconfig")
    fun getAppConfigs(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetAppConfigsResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030002I1"
    }
}
