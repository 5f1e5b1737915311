/*
 * Fetches the card collection with encryption on both sides. The request is passed to
 * encryptRequest before it is wrapped with the API's form head. The response from requestFormData
 * is then passed to decryptResponse inside map.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource
import app.model.slider.KtcFormHead

class GetCardCollectionRepository(
    private val getCardCollectionApi: GetCardCollectionApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    /**
     * apply returns the request object itself, so encryptRequest's return value is discarded. Only
     * what encryptRequest changes on that object reaches the wire, and the caller's object is the
     * one it changes.
     */
    fun getCardCollection(request: CardCollectionRequest): Result<Failure, CardCollectionResponse> {
        return getCardCollectionApi.getCardCollection(
            BaseRequestHelper.getBaseData(
                data = request.apply { encryptUtil.encryptRequest(this) },
                head = KtcFormHead(GetCardCollectionApi.FROM_HEAD_REQ)
            )
        ).requestFormData().map {
            // The block returns the same response object, so the caller sees only the changes
            // decryptResponse makes to it in place.
            encryptUtil.decryptResponse(it)
            it
        }
    }
}
