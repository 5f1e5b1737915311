/*
 * Declares the Retrofit endpoint that posts an enveloped form request and returns a call holding
 * the Google Pay OPC response in the shared response wrapper.
 */
package com.zenrifen.apilayer.repository.googlepay

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface GetGooglePayOpcApi {

    @POST("v1/googleLink/getOPC")
    fun callApi(@Body body: BaseRequest<FormData>): Call<BaseResponse<GetGooglePayOpcResponse>>

    companion object{
        // Form head code that the repository puts into the request envelope for this endpoint.
        const val FORM_HEAD_REQ = "CC030181"
    }
}
