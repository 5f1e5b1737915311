/*
 * Retrofit interface for the check-agreement POST endpoint under custLogin. The companion's
 * FORM_HEAD_REQ is read by CheckAgreementRepository for the FormHead of each request.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CheckAgreementApi {
    companion object {
        const val FORM_HEAD_REQ = "CC030033I1"
    }

    /**
     * Check agreement
     */
    @POST("v1/custLogin/checkAgreement")
    fun checkAgreement(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<CheckAgreementResponse>>
}
