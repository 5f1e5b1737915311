package com.zenrifen.apilayer.repository.qr

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

/**
 * Retrofit service; genQr only builds a Call, which the repository passes to requestFormData.
 */
interface QrGenApi {

    @o_2("v1/qrcode/gen")
    fun genQr(@a_2 request: BaseRequest<FormData>): Call<BaseResponse<QrGenResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030124"
    }
}
