/*
 * Retrofit contract behind KtbCheckRepository: one POST to v1/ktb/check and the form-head code
 * attached to each request sent there.
 */
package com.zenrifen.apilayer.repository.ktb

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface KtbCheckApi {
    @POST("v1/ktb/check")
    fun ktbCheck(@Body request: BaseRequest<FormData>): Call<BaseResponse<KtbCheckResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC031334"
    }
}
