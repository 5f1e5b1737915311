/*
 * Submits a QrForeverSubmitRequest. It runs encryptRequest on the request, wraps it with
 * BaseRequestHelper under QrForeverSubmitApi's form head and builds the Retrofit Call. It then
 * gives the Call to requestFormData and maps the resulting Result through decryptResponse.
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

class QrForeverSubmitRepository(
    private val qrForeverSubmitApi: QrForeverSubmitApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun qrForeverSubmit(request: QrForeverSubmitRequest): Result<Failure, QrForeverSubmitResponse> {
        // Comes before getBaseData, so the request is wrapped only after encryptRequest has run on
        // it.
        encryptUtil.encryptRequest(request)
        val response = qrForeverSubmitApi.qrForeverSubmit(
            BaseRequestHelper.getBaseData(request, FormHead(QrForeverSubmitApi.FORM_HEAD_REQ))
        )

        // The lambda returns the object it received, so decryptResponse must act on that object
        // itself for its effect to show in the Result.
        return requestFormData(response).map {
            encryptUtil.decryptResponse(it)
            it
        }
    }
}
