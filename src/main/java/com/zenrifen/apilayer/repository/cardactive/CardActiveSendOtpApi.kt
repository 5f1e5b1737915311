package com.zenrifen.apilayer.repository.cardactive

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface CardActiveSendOtpApi {
    @o_2("v1/cardActive/sendOtp")
    fun cardActiveSendOtp(
        @a_2 request: BaseRequest<FormData>
    ): Call<BaseResponse<CardActiveSendOtpResponse>>

    companion object {
        // Form head code for sendOtp, read by CardActiveSendOtpRepository when wrapping requests.
        const val FORM_HEAD_REQ = "CC030730"
    }
}
