/*
 * Sends a CheckPassportRegisterRequest through CheckPassportRegisterApi and returns a Result
 * holding either a Failure or a CheckPassportRegisterResponse.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CheckPassportRegisterRepository(private val checkPassportRegisterApi: CheckPassportRegisterApi) :
    NetworkDataSource() {

    fun checkPassportRegister(request: CheckPassportRegisterRequest): Result<Failure, CheckPassportRegisterResponse> {
        // getBaseData wraps the request with the FORM_HEAD_REQ head and the API only builds the
        // Call. The inherited requestFormData then produces the Result from that Call.
        return requestFormData(
            checkPassportRegisterApi.checkPassportRegister(
                BaseRequestHelper.getBaseData(
                    source = request,
                    head = FormHead(
                        FormHeadReq = CheckPassportRegisterApi.FORM_HEAD_REQ
                    )
                )
            )
        )
    }
}
