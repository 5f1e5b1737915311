/*
 * Verifies a PIN through VerifyPinApi. The request first goes through encryptRequest with the
 * injected EncryptionHelper. It is then wrapped with the VerifyPinApi form head code and sent. The
 * outcome is a Result of Failure or VerifyPinResponse.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class VerifyPinRepository(
    private val verifyPinApi: VerifyPinApi,
    private val encryptUtil: EncryptionHelper,
) : NetworkDataSource() {

    fun verifyPin(request: VerifyPinRequest): Result<Failure, VerifyPinResponse> {
        // Encrypts the request's sensitive fields before it is sent
        encryptRequest(encryptUtil, request)
        // The object wrapped here is the same one passed to encryptRequest, whose return value is
        // ignored, so the encryption step has to stay before the wrap.
        return requestFormData(
            verifyPinApi.verifyPin(
                BaseRequestHelper.getBaseData(
                    source = request,
                    head = FormHead(
                        FormHeadReq = VerifyPinApi.FORM_HEAD_REQ
                    ),
                ),
            )
        )
    }
}
