/*
 * Sends a PassportRegisterRequest through PassportRegisterApi and returns a Result holding either
 * a Failure or a CitizenAndPassportRegisterResponse.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class PassportRegisterRepository(private val passportRegisterApi: PassportRegisterApi) :
    NetworkDataSource() {

    fun passportRegister(
        request: PassportRegisterRequest
    ): Result<Failure, CitizenAndPassportRegisterResponse> {
        // getBaseData wraps the request with the FORM_HEAD_REQ head and the API only builds the
        // Call. The inherited requestFormData then produces the Result from that Call.
        return requestFormData(
            passportRegisterApi.passportRegister(
                BaseRequestHelper.getBaseData(
                    source = request,
                    head = FormHead(
                        FormHeadReq = PassportRegisterApi.FORM_HEAD_REQ
                    ),
                ),
            )
        )
    }
}
