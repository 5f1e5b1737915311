/*
 * Retrofit contract that posts a wrapped form request to activate a physical card.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PhysicalCardActivateApi {
    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root, not from
     * the base URL's own path.
     */
    @POST("/v1/customer/physicalcard/activate")
    fun physicalCardActivate(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<PhysicalCardActivateResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030183"
    }
}
