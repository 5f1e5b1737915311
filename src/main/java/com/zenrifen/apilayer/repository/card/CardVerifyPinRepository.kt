/*
 * Builds and sends the card PIN verification call. The request goes through encryptRequest, then
 * BaseRequestHelper.getBaseData wraps it with a FormHead made from CardVerifyPinApi.FORM_HEAD_REQ,
 * and requestFormData turns the resulting Call into a Result.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

/**
 * Sends the card PIN check.
 */
class CardVerifyPinRepository(
    private val cardVerifyPinApi: CardVerifyPinApi,
    private val encryptUtil: EncryptionHelper
): NetworkDataSource() {

    fun cardVerifyPin(request: CardVerifyPinRequest): Result<Failure, CardVerifyPinResponse> {
        // No decryptResponse step follows, so the response is returned exactly as requestFormData
        // produced it.
        return requestFormData(
            cardVerifyPinApi.cardVerifyPin(
            BaseRequestHelper.getBaseData(
                request.also { encryptUtil.encryptRequest(it) },
                FormHead(CardVerifyPinApi.FORM_HEAD_REQ)
                ),
            )
        )
    }
}
