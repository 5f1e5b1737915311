/*
 * Declares the Retrofit POST for the merchant list; GetMerchantListRepository posts a BaseRequest
 * with FORM_HEAD_REQ as its form head and gets back an unexecuted Call.
 */
package com.zenrifen.apilayer.repository.calvavia.getmerchantlist

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetMerchantListApi {

    @POST("v1/calvavia/getMerchantList")
    fun getMerchantList(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetMerchantListResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030741"
    }
}
