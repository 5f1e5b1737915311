/*
 * Retrofit contract for posting a new credit card registration wrapped in BaseRequest. It replies
 * with a BaseResponse of RegisterCreditCardNewResponse and uses FORM_HEAD_REQ as its label.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterCreditCardNewApi {
    @POST("v2/customer/register/creditcard/new")
    fun registerNewCreditCard(@Body request: BaseRequest<FormData>): Call<BaseResponse<RegisterCreditCardNewResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030195"
    }
}
