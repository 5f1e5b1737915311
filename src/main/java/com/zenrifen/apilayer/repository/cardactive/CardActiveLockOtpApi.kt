package com.zenrifen.apilayer.repository.cardactive

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import pb.a_2
import pb.o_2
import retrofit2.Call

interface CardActiveLockOtpApi {
    @o_2("v1/cardActive/lockOtp")
    fun cardActiveLockOtp(
        @a_2 request: BaseRequest<FormData>
    ): Call<BaseResponse<CardActiveLockOtpResponse>>

    companion object {
        // Form head code declared for the lockOtp endpoint, sent through FormHead.
        const val FORM_HEAD_REQ = "CC030737"
    }
}
