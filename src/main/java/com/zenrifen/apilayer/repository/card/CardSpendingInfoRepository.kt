/*
 * Fetches card spending info synchronously. The request goes through the encryption extension, is
 * wrapped with CardSpendingInfoApi's form head and posted, and the inherited requestFormData turns
 * the call into a Result.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CardSpendingInfoRepository(
    private val cardSpendingInfoApi: CardSpendingInfoApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource(){
    fun getCardSpendingInfo(request: CardSpendingInfoRequest): Result<Failure, CardSpendingInfoResponse> {
        // Order matters here: encryption runs before getBaseData builds the wrapper that is sent.
        encryptUtil.encryptRequest(request)
        return cardSpendingInfoApi.getCardSpendingInfo(BaseRequestHelper.getBaseData(
            request,
            FormHead(CardSpendingInfoApi.FORM_HEAD_REQ)
        )).requestFormData()
    }
}
