/*
 * Declares the Retrofit endpoint for fetching a PDF receipt: a wrapped form request goes in, and a
 * call for a wrapped receipt response comes back.
 */
package com.zenrifen.apilayer.repository.receipt

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetPdfReceiptApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root.
     */
    @POST("/v1/receipt/getPdfReceipt")
    fun getPdfReceipt(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetPdfReceiptResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030167"
    }
}
