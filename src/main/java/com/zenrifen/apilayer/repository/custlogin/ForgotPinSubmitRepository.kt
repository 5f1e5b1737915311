/*
 * Submits a new PIN through ForgotPinSubmitApi. Only the pin field is encrypted, and this happens
 * on a copy of the request. The copy is wrapped with FORM_HEAD_REQ and sent through
 * requestFormData.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class ForgotPinSubmitRepository(
    private val forgotPinSubmitApi: ForgotPinSubmitApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun forgotPinSubmit(request: ForgotPinSubmitRequest): Result<Failure, ForgotPinSubmitResponse> {
        // encrypt is applied to the pin alone. Every other field of the request is sent as the
        // caller gave it.
        val encryptPin = encryptUtil.encrypt(request.pin)
        // copy leaves the caller's request object unchanged. Only encryptRequest, never request,
        // is passed to getBaseData below.
        val encryptRequest = request.copy(pin = encryptPin)
        return requestFormData(
            forgotPinSubmitApi.forgotPinSubmit(
                BaseRequestHelper.getBaseData(
                    encryptRequest,
                    FormHead(ForgotPinSubmitApi.FORM_HEAD_REQ)
                )
            )
        )
    }
}
