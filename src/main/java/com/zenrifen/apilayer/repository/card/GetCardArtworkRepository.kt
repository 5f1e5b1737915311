/*
 * Fetches card artwork. The request is wrapped in a FormHead built from
 * GetCardArtworkApi.FORM_HEAD_REQ, and the resulting Retrofit call goes to the inherited
 * requestFormData. Unlike the other card repositories, no encryptRequest step runs first.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetCardArtworkRepository(private val getCardArtworkApi: GetCardArtworkApi) : NetworkDataSource() {

    fun cardArtwork(request: GetCardArtworkRequest): Result<Failure, GetCardArtworkResponse> = requestFormData(getCardArtworkApi.getCardArtwork(
            BaseRequestHelper.getBaseData(request, FormHead(GetCardArtworkApi.FORM_HEAD_REQ))))

}
