/*
 * Declares the Retrofit POST to v1/tutorial/get that GetTutorialRepository calls, with the
 * FormHead code it wraps requests in.
 */
package com.zenrifen.apilayer.repository.tutorial

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Which in-app tutorials the customer has not read yet.
 */
interface GetTutorialApi {
    @POST("v1/tutorial/get")
    fun getTutorial(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetTutorialResponse>>

    companion object {
        // GetTutorialRepository passes this to FormHead.
        const val FORM_HEAD_REQ = "CC030005I1"
    }
}
