/*
 * Fetches card info with a step on each side of the network call. The request passes through
 * encryptRequest, is wrapped with GetCardInfoApi.FORM_HEAD_REQ and is run by requestFormData, then
 * the response passes through decryptResponse.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class GetCardInfoRepository(private val getCardInfoApi: GetCardInfoApi,
                            private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    /**
     * The let lambda ignores encryptRequest's return value and sends the same request object. map
     * runs decryptResponse on resp and then yields that same resp, not decryptResponse's result.
     */
    fun getCardInfo(request: GetCardInfoRequest): Result<Failure, GetCardInfoResponse> = encryptRequest(encryptUtil, request).let { requestFormData(getCardInfoApi.getCardInfo(BaseRequestHelper.getBaseData(request, FormHead(GetCardInfoApi.FORM_HEAD_REQ)))).map { resp -> decryptResponse(encryptUtil, resp); resp } }
}
