/*
 * Sends an ATM PIN change. The request is handed to encryptRequest and wrapped with a FormHead
 * built from ChangeATMPinApi.FORM_HEAD_REQ. It is posted through ChangeATMPinApi, and
 * requestFormData turns the Call into a Result.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class ChangeATMPinRepository(
    private val changeATMPinApi: ChangeATMPinApi,
    private val encryptUtil: EncryptionHelper
): NetworkDataSource() {

    fun changeATMPin(request: ChangeATMPinRequest): Result<Failure, ChangeATMPinResponse> {
        // No decryptResponse step follows, so the ChangeATMPinResponse comes back as parsed.
        return requestFormData(
            changeATMPinApi.changeATMPin(
            BaseRequestHelper.getBaseData(
                request.also { encryptUtil.encryptRequest(it) },
                FormHead(ChangeATMPinApi.FORM_HEAD_REQ)
                ),
            )
        )
    }
}
