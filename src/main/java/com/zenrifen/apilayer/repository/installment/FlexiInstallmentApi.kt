/*
 * Declares the Retrofit endpoint for the flexi installment call, which posts the enveloped form
 * request to PATH and returns a call holding the flexi installment response.
 */
package com.zenrifen.apilayer.repository.installment

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface FlexiInstallmentApi {

    @POST(PATH)
    fun flexiInstallment(@Body body: BaseRequest<FormData>): Call<BaseResponse<FlexiInstallmentResponse>>

    companion object {
        const val PATH = "v1/installment/flexiInstallment"
        // Form head code that the repository stamps on the request envelope.
        const val FORM_HEAD_REQ = "CC030193I1"
    }
}
