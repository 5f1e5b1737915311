/*
 * Sends a SignAgreementRequest through SignAgreementApi and returns the outcome as a Result. No
 * encryption step is involved.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class SignAgreementRepository(private val signAgreementApi: SignAgreementApi) : NetworkDataSource() {

    /**
     * The request and a FormHead of SignAgreementApi.FORM_HEAD_REQ become the body.
     * requestFormData executes the Call.
     */
    fun signAgreement(request: SignAgreementRequest): Result<Failure, SignAgreementResponse> {
        return requestFormData(
            signAgreementApi.signAgreement(
                BaseRequestHelper.getBaseData(
                    request,
                    FormHead(SignAgreementApi.FORM_HEAD_REQ)
                )
            )
        )
    }
}
