/*
 * Declares the Retrofit POST that returns the text package; GetAppTextsRepository sends a
 * BaseRequest with FORM_HEAD_REQ as its form head and passes the returned Call to requestFormData.
 */
package com.zenrifen.apilayer.repository.appconfig

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The language package: the texts that replace the built-in strings.
 */
interface GetAppTextsApi {
    @POST("v1/appConfig/getDocContent")
    fun getAppTexts(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetAppTextsResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030003I1"
    }
}
