/*
 * Verifies a card's limit block. It encrypts the request, wraps it with the endpoint's form head,
 * and posts it through VerifyLimitBlockCardApi. requestFormData converts the Call into a Result,
 * and no decryptResponse step is applied to the reply.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class VerifyLimitBlockCardRepository(
    private val verifyLimitBlockCardApi: VerifyLimitBlockCardApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource(){

    fun verifyLimitBlockCard(request: VerifyLimitBlockCardRequest): Result<Failure, VerifyLimitBlockCardResponse> =
        requestFormData(
            verifyLimitBlockCardApi.verifyLimitBlockCard(
                request.run {
                    // The result is ignored. Only the change this call makes to the request object
                    // carries into the wrapped body.
                    encryptUtil.encryptRequest(this)
                    // As the last expression of run, this wrapped request becomes the POST body.
                    BaseRequestHelper.getBaseData(this, FormHead(VerifyLimitBlockCardApi.FORM_HEAD_REQ))
                }
            )
        )
}
