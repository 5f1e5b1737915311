/*
 * Asks for card artwork last-update data. Unlike the other card repositories here, it takes no
 * EncryptionHelper, so the request is wrapped and sent unchanged and the response is not
 * post-processed.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetCardArtworkLastUpdateRepository(
    private val getCardArtworkLastUpdateApi: GetCardArtworkLastUpdateApi
): NetworkDataSource() {

    fun cardArtworkLastUpdate(request: GetCardArtworkLastUpdateRequest): Result<Failure, GetCardArtworkLastUpdateResponse> {
        // The request goes straight into getBaseData, with no encryptRequest call before it.
        return requestFormData(
            getCardArtworkLastUpdateApi.getCardArtworkLastUpdate(
            BaseRequestHelper.getBaseData(
                request,
                FormHead(GetCardArtworkLastUpdateApi.FORM_HEAD_REQ)
                ),
            )
        )
    }
}
