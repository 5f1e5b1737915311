/*
 * Declares the Retrofit endpoint that posts the enveloped form request to PATH and returns a call
 * holding the details of one installment payment in the shared wrapper.
 */
package com.zenrifen.apilayer.repository.installment

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface InstallmentPaymentDetailApi {

    @POST(PATH)
    fun getInstallmentDetail(@Body body: BaseRequest<FormData>)
            : Call<BaseResponse<InstallmentPaymentDetailResponse>>

    companion object {
        const val PATH = "v1/installment/detail"
        // Form head code that the repository places in the request envelope for the detail call.
        const val FORM_HEAD_REQ = "CC030202I1"
    }
}
