/*
 * Declares the Retrofit POST to v1/tutorial/read used by ReadTutorialRepository, plus the FormHead
 * code that marks these requests.
 */
package com.zenrifen.apilayer.repository.tutorial

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Marks a tutorial group as read for the customer.
 */
interface ReadTutorialApi {
    @POST("v1/tutorial/read")
    fun readTutorial(@Body request: BaseRequest<FormData>): Call<BaseResponse<ReadTutorialResponse>>

    companion object {
        // ReadTutorialRepository passes this to FormHead.
        const val FORM_HEAD_REQ = "CC030006I1"
    }
}
