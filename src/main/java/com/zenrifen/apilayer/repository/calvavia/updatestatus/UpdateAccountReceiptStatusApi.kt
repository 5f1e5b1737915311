/*
 * Declares the Retrofit POST that updates an account's receipt status;
 * UpdateAccountReceiptStatusRepository sends a BaseRequest headed with FORM_HEAD_REQ and hands the
 * returned Call to requestFormData.
 */
package com.zenrifen.apilayer.repository.calvavia.updatestatus

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface UpdateAccountReceiptStatusApi {

    @POST("v1/calvavia/updateAccountReceiptStatus")
    fun updateAccountReceiptStatus(@Body request: BaseRequest<FormData>): Call<BaseResponse<UpdateAccountReceiptStatusResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030743"
    }
}
