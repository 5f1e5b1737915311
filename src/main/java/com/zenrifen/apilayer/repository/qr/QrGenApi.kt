/*
 * Declares a Retrofit POST to v1/qrcode/gen returning a Call for BaseResponse<QrGenResponse>.
 */
package com.zenrifen.apilayer.repository.qr

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface QrGenApi {

    @POST("v1/qrcode/gen")
    fun genQr(@Body request: BaseRequest<FormData>): Call<BaseResponse<QrGenResponse>>

    companion object {
        // Form head code QrGenRepository wraps in a FormHead for this call.
        const val FORM_HEAD_REQ = "CC030124"
    }
}
