/*
 * Declares the Retrofit call for POST v1/point/transferCategory. Its reply uses the same
 * RedeemCategoryResponse type as the redeem category query.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TransferCategoryApi {

    companion object {
        const val FORM_HEAD_REQ = "CC030163"
    }

    /**
     * TransferCategoryRepository builds the FormData envelope that this call takes.
     */
    @POST("v1/point/transferCategory")
    fun transferCategory(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<RedeemCategoryResponse>>

}
