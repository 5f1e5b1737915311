/*
 * Sends an OtpResendRegisterRequest through ResendOtpRegisterApi and returns a Result of Failure
 * or OtpResendRegisterResponse.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class OtpResendRegisterRepository(private val resendOtpRegisterApi: ResendOtpRegisterApi) :
    NetworkDataSource() {

    fun resendOtpRegister(request: OtpResendRegisterRequest): Result<Failure, OtpResendRegisterResponse> {
        // Here head is passed before source. The arguments are named, so the order changes nothing
        // in the wrapped request.
        return requestFormData(
            resendOtpRegisterApi.resendOtpRegister(
                BaseRequestHelper.getBaseData(
                    head = FormHead(FormHeadReq = ResendOtpRegisterApi.FORM_HEAD_REQ),
                    source = request
                )
            )
        )
    }
}
