/*
 * Fetches credit card status. The request is wrapped with a FormHead built from the card status
 * topic id, sent through CardStatusApi and run by requestFormData. The response then passes
 * through map, where its fields are decrypted with the injected EncryptionHelper.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.decryptFields
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class CardStatusRepository(
    private val cardStatusApi: CardStatusApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun getCardStatus(request: CardStatusRequest): Result<Failure, CardStatusResponse> =
        requestFormData(
            cardStatusApi.getCardStatus(
                BaseRequestHelper.getBaseData(
                    request,
                    FormHead(CardStatusApi.FROM_HEAD_REQ)
                )
            )
        ).map {
            // The return value of decryptFields is ignored, so the block hands back the same
            // response object it received.
            decryptFields(encryptUtil, it)
            return@map it
        }
}
