/*
 * Retrofit contract for account info: one POST to v1/ktb/accountInfo, plus the form-head code that
 * KtbAccountInfoRepository attaches to each request.
 */
package com.zenrifen.apilayer.repository.ktb

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface KtbAccountInfoApi {
    @POST("v1/ktb/accountInfo")
    fun getKtbAccountInfo(@Body request: BaseRequest<FormData>): Call<BaseResponse<KtbAccountInfoResponse>>
    companion object {
        const val FORM_HEAD_REQ = "CC030334I1"
    }
}
