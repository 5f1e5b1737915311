/*
 * Fetches card points data synchronously through the single CardPointsInfoApi endpoint. Both
 * methods encrypt, wrap and post the request in the same way and differ only in the form-head
 * code, FORM_HEAD_REQ_HISTORY or FORM_HEAD_REQ. Both return CardPointsInfoResponse, whose history
 * getPointsStatementsList can flatten.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CardPointsInfoRepository(
    private val cardPointsInfoApi: CardPointsInfoApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {
    fun getCardPointsHistory(request: CardPointsInfoRequest): Result<Failure, CardPointsInfoResponse> {
        // As in getCardPointsInfo, encryption runs before wrapping so the wrapped body reflects
        // it.
        encryptUtil.encryptRequest(request)
        return cardPointsInfoApi.getCardPointsInfo(BaseRequestHelper.getBaseData(
            request,
            FormHead(CardPointsInfoApi.FORM_HEAD_REQ_HISTORY)
        )).requestFormData()
    }

    fun getCardPointsInfo(request: CardPointsInfoRequest): Result<Failure, CardPointsInfoResponse> {
        encryptUtil.encryptRequest(request)
        return cardPointsInfoApi.getCardPointsInfo(BaseRequestHelper.getBaseData(
            request,
            FormHead(CardPointsInfoApi.FORM_HEAD_REQ)
        )).requestFormData()
    }
}
