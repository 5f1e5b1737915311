/*
 * Declares the Retrofit call for POST v1/payBill/getCode, which takes a FormData envelope and
 * returns a Call of GetCodeResponse.
 */
package com.zenrifen.apilayer.repository.paybill

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetCodeApi {

    @POST("v1/payBill/getCode")
    fun getCode(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetCodeResponse>>

    companion object {
        // GetCodeRepository wraps each getCode request in a FormHead built from this code.
        const val FORM_HEAD_REQ = "CC030232I1"
    }

}
