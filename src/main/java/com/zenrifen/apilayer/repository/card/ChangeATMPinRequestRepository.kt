/*
 * Sends the ATM PIN change request step through ChangeATMPinRequestApi. The same object passes
 * through encryptRequest before BaseRequestHelper.getBaseData wraps it with
 * ChangeATMPinRequestApi.FORM_HEAD_REQ. No state is kept between calls beyond the two injected
 * helpers.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class ChangeATMPinRequestRepository(
    private val changeATMPinRequestApi: ChangeATMPinRequestApi,
    private val encryptUtil: EncryptionHelper
): NetworkDataSource() {

    fun changeATMPinRequest(request: ChangeATMPinRequestRequest): Result<Failure, ChangeATMPinRequestResponse> {
        // Because also returns the request itself and the value of encryptRequest is discarded,
        // only changes made to that same object reach the body.
        return requestFormData(
            changeATMPinRequestApi.changeATMPinRequest(
            BaseRequestHelper.getBaseData(
                request.also { encryptUtil.encryptRequest(it) },
                FormHead(ChangeATMPinRequestApi.FORM_HEAD_REQ)
                ),
            )
        )
    }
}
