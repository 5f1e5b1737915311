/*
 * Sends a CheckCitizenRegisterRequest through CheckCitizenRegisterApi and returns a Result holding
 * either a Failure or a CheckCitizenRegisterResponse.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CheckCitizenRegisterRepository(private val checkCitizenRegisterApi: CheckCitizenRegisterApi) :
    NetworkDataSource() {

    fun checkCitizenRegister(request: CheckCitizenRegisterRequest): Result<Failure, CheckCitizenRegisterResponse> {
        // getBaseData wraps the request with the FORM_HEAD_REQ head and the API only builds the
        // Call. The inherited requestFormData then produces the Result from that Call.
        return requestFormData(
            checkCitizenRegisterApi.checkCitizenRegister(
                BaseRequestHelper.getBaseData(
                    source = request,
                    head = FormHead(
                        FormHeadReq = CheckCitizenRegisterApi.FORM_HEAD_REQ
                    )
                )
            )
        )
    }
}
