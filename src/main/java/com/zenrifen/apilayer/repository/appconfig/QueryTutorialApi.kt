/*
 * Declares the Retrofit POST for the tutorial pages; its caller builds a BaseRequest headed with
 * FORM_HEAD_REQ and gets an unexecuted Call to hand to requestFormData.
 */
package com.zenrifen.apilayer.repository.appconfig

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The pages of the onboarding tutorial.
 */
interface QueryTutorialApi {
    @POST("v1/appConfig/queryTutorial")
    fun queryTutorial(@Body request: BaseRequest<FormData>): Call<BaseResponse<QueryTutorialResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030004I1"
    }
}
