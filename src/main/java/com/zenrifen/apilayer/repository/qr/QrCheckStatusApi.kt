package com.zenrifen.apilayer.repository.qr

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

/**
 * Retrofit service; checkStatus returns an unexecuted Call, and QrCheckStatusRepository hands it
 * to requestFormData.
 */
interface QrCheckStatusApi {

    @o_2("v1/qrcode/result")
    fun checkStatus(@a_2 request: BaseRequest<FormData>): Call<BaseResponse<QrCheckStatusResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030126"
    }
}
