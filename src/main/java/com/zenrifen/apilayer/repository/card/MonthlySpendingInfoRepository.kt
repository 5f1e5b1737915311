/*
 * Fetches monthly spending info for a card. encryptRequest runs on the request first, then the
 * request is wrapped with MonthlySpendingInfoApi.FORM_HEAD_REQ and sent by requestFormData.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class MonthlySpendingInfoRepository(
        private val getMonthlySpendingInfoApi: MonthlySpendingInfoApi,
        private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    /**
     * Only the request object given here is sent, because the lambda discards encryptRequest's
     * return value.
     */
    fun monthlySpendingInfo(request: MonthlySpendingInfoRequest):Result<Failure,MonthlySpendingInfoResponse> = encryptRequest(encryptUtil, request)
            .let { requestFormData(getMonthlySpendingInfoApi.getMonthlySpendingInfo(BaseRequestHelper.getBaseData(request, FormHead(MonthlySpendingInfoApi.FORM_HEAD_REQ)))) }

}
