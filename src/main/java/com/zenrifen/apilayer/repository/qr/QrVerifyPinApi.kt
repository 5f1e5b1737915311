package com.zenrifen.apilayer.repository.qr

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

/**
 * Retrofit service; verifyPin returns an unexecuted Call that QrVerifyPinRepository wraps with
 * encryption and decryption.
 */
interface QrVerifyPinApi {

    @o_2("v1/qr/additional/process")
    fun verifyPin(@a_2 request: BaseRequest<FormData>): Call<BaseResponse<QrVerifyPinResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030125"
    }
}
