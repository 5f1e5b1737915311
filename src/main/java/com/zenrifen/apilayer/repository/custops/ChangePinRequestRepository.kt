/*
 * Submits a PIN change: the request passes through the encryption helper, is wrapped with the form
 * head and is sent via requestFormData; the response is returned as received, with no decryption
 * step.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class ChangePinRequestRepository(
    private val changePinRequestApi: ChangePinRequestApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun changePinRequest(request: ChangePinRequestRequest)
            : Result<Failure, ChangePinRequestResponse> {
        // Has to come before getBaseData so that the PIN fields are wrapped in encrypted form.
        encryptUtil.encryptRequest(request)
        return requestFormData(
            changePinRequestApi.changePinRequest(
                BaseRequestHelper.getBaseData(request, FormHead(ChangePinRequestApi.FORM_HEAD_REQ))
            )
        )
    }
}
