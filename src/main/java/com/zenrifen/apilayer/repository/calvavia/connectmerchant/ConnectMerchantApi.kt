/*
 * Declares the Retrofit POST for the connect-merchant request; ConnectMerchantRepository sends it
 * a BaseRequest whose form head is FORM_HEAD_REQ and gets back an unexecuted Call.
 */
package com.zenrifen.apilayer.repository.calvavia.connectmerchant

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ConnectMerchantApi {

    @POST("v1/calvavia/connectMerchant")
    fun connectMerchant(@Body request: BaseRequest<FormData>): Call<BaseResponse<ConnectMerchantResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030742"
    }
}
