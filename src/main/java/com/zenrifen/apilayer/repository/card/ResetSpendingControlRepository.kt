/*
 * Resets spending controls. encryptRequest runs on the request, then the request is wrapped with
 * ResetSpendingControlApi.FORM_HEAD_REQ and sent through requestFormData.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class ResetSpendingControlRepository(
        private val resetSpendingControlApi: ResetSpendingControlApi,
        private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    /**
     * The let lambda ignores encryptRequest's result and passes the original request to
     * getBaseData, which runs after encryptRequest.
     */
    fun resetSpendingControl(request: ResetSpendingControlRequest):Result<Failure,ResetSpendingControlResponse> = encryptRequest(encryptUtil, request)
            .let { requestFormData(resetSpendingControlApi.resetSpendingControl(BaseRequestHelper.getBaseData(request, FormHead(ResetSpendingControlApi.FORM_HEAD_REQ)))) }

}
