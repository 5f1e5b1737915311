/*
 * Declares the Retrofit POST endpoint for prepaid account inquiry, plus the form-head code used to
 * build its request envelope.
 */
package com.zenrifen.apilayer.repository.topup

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData

import retrofit2.http.Body
import retrofit2.http.POST

import retrofit2.Call

interface GetAccountInquiryApi {

    companion object {
        /**
         * GetAccountInquiryRepository wraps this code in FormHead.
         */
        const val FORM_HEAD_REQ = "CC030216I1"
    }

    /**
     * Only builds a Call; nothing is sent until it is run.
     */
    @POST("v1/prepaid/account/inquiry")
    fun getAccountInquiry(@Body request:BaseRequest<FormData>) : Call<BaseResponse<AccountInquiryResponse>>
}
