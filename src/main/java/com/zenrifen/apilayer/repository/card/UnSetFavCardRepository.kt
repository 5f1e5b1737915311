/*
 * Clears a favourite card. The request goes through encryptRequest, is wrapped with
 * UnSetFavCardApi.FORM_HEAD_REQ and is sent by requestFormData, and the reply is not decrypted.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class UnSetFavCardRepository(
        private val unSetFavCardApi: UnSetFavCardApi,
        private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    /**
     * encryptRequest's return value is unused; the same request object goes into getBaseData.
     */
    fun unSetFavCard(request: UnSetFavCardRequest):Result<Failure, UnSetFavCardResponse> = encryptRequest(encryptUtil, request)
            .let { requestFormData( unSetFavCardApi.unsetFavCard(BaseRequestHelper.getBaseData(request, FormHead(UnSetFavCardApi.FORM_HEAD_REQ)))) }

}
