/*
 * Sends an OtpVerifyRegisterRequest through OtpVerifyRegisterApi and returns a Result holding
 * either a Failure or an OtpVerifyRegisterResponse.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class OtpVerifyRegisterRepository(private val otpVerifyRegisterApi: OtpVerifyRegisterApi) :
    NetworkDataSource() {

    fun otpVerifyRegister(request: OtpVerifyRegisterRequest): Result<Failure, OtpVerifyRegisterResponse> {
        // The arguments are named, so passing head before source builds the same wrapped request.
        // The inherited requestFormData then turns the resulting Call into the Result.
        return requestFormData(
            otpVerifyRegisterApi.otpVerifyRegister(
                BaseRequestHelper.getBaseData(
                    head = FormHead(
                        FormHeadReq = OtpVerifyRegisterApi.FORM_HEAD_REQ
                    ),
                    source = request
                )
            )
        )
    }
}
