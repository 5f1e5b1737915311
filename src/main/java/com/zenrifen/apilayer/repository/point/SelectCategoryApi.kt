/*
 * Declares the Retrofit call for POST v1/point/queryRedeemList, which takes a FormData envelope
 * and answers with a RedeemCategoryResponse.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SelectCategoryApi {

    companion object {
        /**
         * RedeemCategoryRepository and TransferCategoryRepository both build their FormHead from
         * this code.
         */
        const val FORM_HEAD_REQ = "CC031151"
    }

    @POST("v1/point/queryRedeemList")
    fun redeemCategory(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<RedeemCategoryResponse>>

}
