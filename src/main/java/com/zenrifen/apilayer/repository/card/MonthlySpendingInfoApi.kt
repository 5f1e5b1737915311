/*
 * Retrofit contract for the monthly spending list. MonthlySpendingInfoRepository builds a FormHead
 * from FORM_HEAD_REQ for each call, and the reply parses as
 * BaseResponse<MonthlySpendingInfoResponse>.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface MonthlySpendingInfoApi {

    companion object {
        const val FORM_HEAD_REQ = ""
    }

    @POST("v1/card/monthlySpendingsInfoList")
    fun getMonthlySpendingInfo(@Body request: BaseRequest<FormData>): Call<BaseResponse<MonthlySpendingInfoResponse>>
}
