/*
 * Declares the Retrofit endpoint that posts the enveloped form request to PATH and returns a call
 * holding the installment payment list response.
 */
package com.zenrifen.apilayer.repository.installment

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface InstallmentPaymentListApi {

    @POST(PATH)
    fun getInstallmentList(@Body body: BaseRequest<FormData>)
            : Call<BaseResponse<InstallmentPaymentListResponse>>

    companion object {
        const val PATH = "v1/installment/list"
        // Form head code that the repository stamps on the request envelope for the list call.
        const val FORM_HEAD_REQ = "CC030201I1"
    }
}
