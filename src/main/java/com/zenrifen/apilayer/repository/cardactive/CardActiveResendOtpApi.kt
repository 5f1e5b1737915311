package com.zenrifen.apilayer.repository.cardactive

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface CardActiveResendOtpApi {
    @o_2("v1/cardActive/resendOtp")
    fun cardActiveResendOtp(
        @a_2 request: BaseRequest<FormData>
    ): Call<BaseResponse<CardActiveResendOtpResponse>>

    companion object {
        // Form head code for resendOtp, read by CardActiveResendOtpRepository when wrapping
        // requests.
        const val FORM_HEAD_REQ = "CC030732"
    }
}
