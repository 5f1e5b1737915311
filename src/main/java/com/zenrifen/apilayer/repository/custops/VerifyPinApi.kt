/*
 * Retrofit declaration of the POST to v1/custOps/verifyPin, which takes a wrapped FormData body.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface VerifyPinApi {
    @POST("v1/custOps/verifyPin")
    fun verifyPin(
        @Body request: BaseRequest<FormData>,
    ): Call<BaseResponse<VerifyPinResponse>>

    /**
     * VerifyPinRepository puts this code in the FormHead of every verifyPin request.
     */
    companion object {
        const val FORM_HEAD_REQ = "CC030361I1"
    }
}
