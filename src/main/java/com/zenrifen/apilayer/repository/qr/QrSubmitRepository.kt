/*
 * Submits a QrSubmitRequest. encryptRequest runs on it first, then BaseRequestHelper wraps it
 * under QrSubmitApi's form head and the Retrofit Call is built. requestFormData handles the Call,
 * and its Result is mapped through decryptResponse before being returned.
 */
package com.zenrifen.apilayer.repository.qr

import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead

class QrSubmitRepository(
    private val qrSubmitApi: QrSubmitApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun qrSubmit(request: QrSubmitRequest): Result<Failure, QrSubmitResponse> {
        // Stays ahead of getBaseData so the request is wrapped only after encryptRequest has run
        // on it.
        encryptUtil.encryptRequest(request)
        val response = qrSubmitApi.qrSubmit(
            BaseRequestHelper.getBaseData(request, FormHead(QrSubmitApi.FORM_HEAD_REQ))
        )

        // The lambda yields the same response object, so decryptResponse has to work on that
        // object for the caller to see its effect.
        return requestFormData(response).map {
            encryptUtil.decryptResponse(it)
            it
        }
    }
}
