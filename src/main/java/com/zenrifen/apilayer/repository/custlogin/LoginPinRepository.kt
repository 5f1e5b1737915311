/*
 * Logs in with a PIN. The PIN is replaced by its encrypted form in a copy of the request. That
 * copy, wrapped with FORM_HEAD_REQ, is what requestFormData sends.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class LoginPinRepository(private val loginPinApi: LoginPinApi,
                         private val encryptUtil: EncryptionHelper) : NetworkDataSource() {

    /**
     * Only pin is encrypted; the other fields pass through unchanged. The caller's request keeps
     * the plain PIN, because copy builds a new object.
     */
    fun loginPin(request: LoginPinRequest): Result<Failure, LoginPinResponse> {
        val encryptPin = encryptUtil.encrypt(request.pin)
        val encryptRequest = request.copy(pin = encryptPin)
        // The body must be built from encryptRequest. Passing request here would send the
        // unencrypted PIN.
        return requestFormData(
            loginPinApi.loginPin(
                BaseRequestHelper.getBaseData(
                    encryptRequest,
                    FormHead(LoginPinApi.FORM_HEAD_REQ)
                )
            )
        )
    }
}
