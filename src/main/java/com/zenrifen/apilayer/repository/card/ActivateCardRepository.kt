/*
 * Runs card activation synchronously. The request goes through the encryption extension, is
 * wrapped with ActivateCardApi's form head and posted, and the inherited requestFormData turns the
 * call into a Result.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class ActivateCardRepository(
    private val activateCardApi: ActivateCardApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {
    fun activateCard(request: ActivateCardRequest): Result<Failure, ActivateCardResponse> {
        // This runs before getBaseData wraps the request, so the posted body reflects whatever the
        // encryption step did.
        encryptUtil.encryptRequest(request)
        return activateCardApi.getActivateCard(
            BaseRequestHelper.getBaseData(
                request,
                FormHead(ActivateCardApi.FORM_HEAD_REQ)
            )
        ).requestFormData()
    }
}
