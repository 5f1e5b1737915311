/*
 * Retrofit endpoint for updating push notification settings, taking the shared form-data wrapper
 * and returning the wrapped response.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface UpdatePushSettingApi {

    @POST("v1/custOps/updatePushSetting")
    fun updatePushSetting(@Body request: BaseRequest<FormData>)
        : Call<BaseResponse<UpdatePushSettingResponse>>

    companion object {
        // Form-head code for this endpoint's request header.
        const val FORM_HEAD_REQ = "CC030432"
    }
}
