/*
 * Calls CheckAgreementApi and returns its outcome as a Result. No encryption is applied.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class CheckAgreementRepository(private val checkAgreementApi: CheckAgreementApi) :
    NetworkDataSource() {

    /**
     * Combines request with a FormHead of CheckAgreementApi.FORM_HEAD_REQ via getBaseData. The
     * resulting unsent Call is given to requestFormData.
     */
    fun checkAgreement(request: CheckAgreementRequest): Result<Failure, CheckAgreementResponse> {
        return requestFormData(
            checkAgreementApi.checkAgreement(
                BaseRequestHelper.getBaseData(
                    request,
                    FormHead(CheckAgreementApi.FORM_HEAD_REQ)
                )
            )
        )
    }
}
