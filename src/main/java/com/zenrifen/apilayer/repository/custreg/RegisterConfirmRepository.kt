/*
 * Completes registration through RegisterConfirmApi. The request first goes through encryptRequest
 * with the injected EncryptionHelper. It is then wrapped with the RegisterConfirmApi form head
 * code and sent. The outcome is a Result of Failure or RegisterConfirmResponse.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class RegisterConfirmRepository(
    private val registerConfirmApi: RegisterConfirmApi,
    private val encryptUtil: EncryptionHelper,
) : NetworkDataSource() {

    fun registerConfirm(request: RegisterConfirmRequest): Result<Failure, RegisterConfirmResponse> {
        // Encrypts the request's sensitive fields before it is sent
        encryptRequest(encryptUtil, request)
        // The object wrapped here is the same one passed to encryptRequest, whose return value is
        // ignored, so the encryption step has to stay before the wrap.
        return requestFormData(
            registerConfirmApi.registerConfirm(
                BaseRequestHelper.getBaseData(
                    source = request,
                    head = FormHead(
                        FormHeadReq = RegisterConfirmApi.FORM_HEAD_REQ
                    ),
                )
            )
        )
    }
}
