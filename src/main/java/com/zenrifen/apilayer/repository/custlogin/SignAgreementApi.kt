/*
 * Retrofit interface for the sign-agreement POST endpoint. SignAgreementRepository uses its
 * FORM_HEAD_REQ to build the FormHead for each call.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SignAgreementApi {
    companion object {
        const val FORM_HEAD_REQ = "CC030034I1"
    }

    /**
     * Sign agreement
     */
    @POST("v1/custLogin/signAgreement")
    fun signAgreement(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<SignAgreementResponse>>
}
