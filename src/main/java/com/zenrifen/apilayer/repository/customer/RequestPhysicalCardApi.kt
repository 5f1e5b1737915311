/*
 * Retrofit endpoint for requesting a physical card, plus the form-head code its repository sends.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface RequestPhysicalCardApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not under the base
     * URL's path.
     */
    @POST("/v1/customer/physicalcard/request")
    fun requestPhysicalCard(@Body request: BaseRequest<FormData>)
        : Call<BaseResponse<RequestPhysicalCardResponse>>

    companion object {
        const val FROM_HEAD_REQ = "CC030182"
    }
}
