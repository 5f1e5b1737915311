/*
 * Retrofit endpoint that posts a wrapped form request to the alert read path and returns a Call
 * for the read status response.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface AlertReadApi {

    @POST(PATH)
    fun setAlertRead(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<AlertReadResponse>>

    companion object {
        const val PATH = "/v1/customer/alert/read"
        // Topic id that AlertReadRepository passes into FormHead when wrapping the request.
        const val TOPIC_ID = "CC030188"
    }
}
