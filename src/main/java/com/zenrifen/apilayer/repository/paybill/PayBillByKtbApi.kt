/*
 * Declares the Retrofit call for POST v1/ktb/payBillByKtb, which sends a FormData envelope and
 * expects a PayBillByKtbResponse body.
 */
package com.zenrifen.apilayer.repository.paybill

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PayBillByKtbApi {

    companion object {
        /**
         * PayBillByKtbRepository uses this as the FormHead code of each payBillByKtb request.
         */
        const val FORM_HEAD_REQ = "CC030231I1"
    }

    @POST("v1/ktb/payBillByKtb")
    fun payBillByKtb(@Body request: BaseRequest<FormData>): Call<BaseResponse<PayBillByKtbResponse>>

}
