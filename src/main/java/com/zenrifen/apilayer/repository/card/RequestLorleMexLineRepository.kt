/*
 * Submits a LorleMexLine request. The request passes through encryptRequest, is wrapped with
 * RequestLorleMexLineApi.FORM_HEAD_REQ and is run by requestFormData, which returns a Result.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class RequestLorleMexLineRepository(
        private val requestLorleMexLineApi: RequestLorleMexLineApi,
        private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    /**
     * encryptRequest is called before the body is built, and the body is built from the same
     * request object, not from encryptRequest's return value.
     */
    fun requestLorleMexLine(request: RequestLorleMexLineRequest):Result<Failure,RequestLorleMexLineResponse> = encryptRequest(encryptUtil, request)
            .let { requestFormData(requestLorleMexLineApi.requestLorleMexLine(BaseRequestHelper.getBaseData(request, FormHead(RequestLorleMexLineApi.FORM_HEAD_REQ)))) }

}
