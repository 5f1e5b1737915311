/*
 * Retrofit endpoint that posts a wrapped form request to the alert get path and returns a Call for
 * the alert list response.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface AlertGetApi {

    @POST(PATH)
    fun getAlert(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<AlertGetResponse>>

    companion object {
        const val PATH = "/v1/customer/alert/get"
        // Topic id that AlertGetRepository passes into FormHead when wrapping the request.
        const val TOPIC_ID = "CC030187"
    }
}
