/*
 * Requests a physical card, encrypting the request before it is wrapped and sent, and decrypting
 * the response on success.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class RequestPhysicalCardRepository(
    private val requestPhysicalCardApi: RequestPhysicalCardApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun requestPhysicalCard(request: RequestPhysicalCardRequest)
            : Result<Failure, RequestPhysicalCardResponse> {
        // Must run before getBaseData so that the wrapped body holds the encrypted values; its
        // return value is unused.
        encryptUtil.encryptRequest(request)
        return requestFormData(
            requestPhysicalCardApi.requestPhysicalCard(
                BaseRequestHelper.getBaseData(request, FormHead(RequestPhysicalCardApi.FROM_HEAD_REQ))
            )
        ).map {
            // The same object is returned below, so decryptResponse is relied on to change it in
            // place.
            encryptUtil.decryptResponse(it)
            it
        }
    }
}
