/*
 * Reads spending controls. The request is passed to encryptRequest, then wrapped with
 * GetSpendingControlApi.FORM_HEAD_REQ, and the call is handed to requestFormData.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class GetSpendingControlRepository(
        private val getSpendingControlApi: GetSpendingControlApi,
        private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    /**
     * Order matters here, because encryptRequest is evaluated before the let lambda builds the
     * body from the same request object. The lambda never reads encryptRequest's return value.
     */
    fun getSpendingControl(request: GetSpendingControlRequest):Result<Failure, GetSpendingControlResponse> = encryptRequest(encryptUtil, request)
            .let { requestFormData(getSpendingControlApi.getSpendingControl(BaseRequestHelper.getBaseData(request, FormHead(GetSpendingControlApi.FORM_HEAD_REQ)))) }

}
