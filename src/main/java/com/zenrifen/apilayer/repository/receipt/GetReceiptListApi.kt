/*
 * Declares the Retrofit endpoint for listing receipts: a wrapped form request goes in, and a call
 * for a wrapped receipt-list response comes back.
 */
package com.zenrifen.apilayer.repository.receipt

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetReceiptListApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root.
     */
    @POST("/v1/receipt/getReceiptList")
    fun getReceiptList(@Body request: BaseRequest<FormData>): Call<BaseResponse<ReceiptListResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030167"
    }
}
