/*
 * Generates a QR by running encryptRequest on a QrGenRequest and wrapping it with
 * BaseRequestHelper under QrGenApi's form head. It builds the Retrofit Call and resolves it with
 * requestFormData, then passes the Result to map with decryptResponse.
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

class QrGenRepository(
    private val qrGenApi: QrGenApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun genQr(request: QrGenRequest): Result<Failure, QrGenResponse> {
        // Runs ahead of getBaseData so the wrapped request is the one encryptRequest has already
        // handled.
        encryptUtil.encryptRequest(request)
        val response = qrGenApi.genQr(
            BaseRequestHelper.getBaseData(request, FormHead(QrGenApi.FORM_HEAD_REQ))
        )

        // The same response instance is returned from the lambda, so anything decryptResponse
        // returns is not used.
        return requestFormData(response).map {
            encryptUtil.decryptResponse(it)
            it
        }
    }
}
