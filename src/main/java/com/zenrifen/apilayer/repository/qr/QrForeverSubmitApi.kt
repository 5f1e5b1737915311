package com.zenrifen.apilayer.repository.qr

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface QrForeverSubmitApi {

    companion object {
        const val FORM_HEAD_REQ = ""
    }

    /**
     * Go through QrForeverSubmitRepository, which encrypts the request before this call and
     * decrypts the parsed response after it.
     */
    @o_2("v1/qr/foreverSubmit")
    fun qrForeverSubmit(@a_2 request: BaseRequest<FormData>): Call<BaseResponse<QrForeverSubmitResponse>>
}
