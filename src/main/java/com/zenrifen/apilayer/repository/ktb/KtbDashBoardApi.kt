/*
 * Retrofit contract for the dashboard: one POST to v1/ktb/dashboard, plus the form-head code that
 * KtbDashBoardRepository puts on each request.
 */
package com.zenrifen.apilayer.repository.ktb

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface KtbDashBoardApi {
    @POST("v1/ktb/dashboard")
    fun getKtbDashBoard(@Body request: BaseRequest<FormData>): Call<BaseResponse<KtbDashBoardResponse>>
    
    companion object {
        const val FORM_HEAD_REQ = ""
    }
}
