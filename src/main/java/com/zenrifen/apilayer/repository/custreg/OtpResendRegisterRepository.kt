package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class OtpResendRegisterRepository(private val resendOtpRegisterApi: ResendOtpRegisterApi) :
    NetworkDataSource() {

    fun resendOtpRegister(request: OtpResendRegisterRequest): Result<Failure, OtpResendRegisterResponse> {
        // The form head code is a literal here, not read from an Api constant, so changing
        // OtpVerifyRegisterApi.FORM_HEAD_REQ leaves it unchanged.
        return requestFormData(
            resendOtpRegisterApi.resendOtpRegister(
                BaseRequestHelper.getBaseData(
                    head = FormHead(FormHeadReq = "CC030025I1"),
                    source = request
                )
            )
        )
    }
}
