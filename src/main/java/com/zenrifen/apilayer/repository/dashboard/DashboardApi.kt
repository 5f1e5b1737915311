/*
 * Retrofit POST endpoint returning dashboard info on a v2 path; the companion keeps the path and
 * the form head code used when the repository wraps requests.
 */
package com.zenrifen.apilayer.repository.dashboard

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface DashboardApi {

    @POST(PATH)
    fun dashboardInfo(@Body request: BaseRequest<FormData>) : Call<BaseResponse<DashboardResponse>>

    companion object {
        const val PATH = "v2/dashboard/infoNew"
        const val FORM_HEAD_REQ = "CC031062"
    }
}
