/*
 * Sends a FavCardRequest through FavCardApi.getFavCard. The request is first passed to
 * encryptRequest, then wrapped with FavCardApi.FORM_HEAD_REQ. requestFormData turns the Call into
 * a Result.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class FavCardRepository(
    private val favCardApi: FavCardApi,
    private val encryptUtil: EncryptionHelper
): NetworkDataSource() {

    fun favCard(request: FavCardRequest): Result<Failure, FavCardResponse> {
        // Nothing is decrypted afterwards; the FavCardResponse reaches the caller as parsed.
        return requestFormData(
            favCardApi.getFavCard(
            BaseRequestHelper.getBaseData(
                request.also { encryptUtil.encryptRequest(it) },
                FormHead(FavCardApi.FORM_HEAD_REQ)
                ),
            )
        )
    }
}
