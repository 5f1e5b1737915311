/*
 * Handles verifyPin by running encryptRequest on a QrVerifyPinRequest and wrapping it with
 * BaseRequestHelper under QrVerifyPinApi's form head. It builds the Retrofit Call, passes it to
 * requestFormData and maps the Result through decryptResponse.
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

class QrVerifyPinRepository(
    private val qrVerifyPinApi: QrVerifyPinApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun verifyPin(request: QrVerifyPinRequest): Result<Failure, QrVerifyPinResponse> {
        // Must run before getBaseData, so that the request is wrapped only after encryptRequest
        // has acted on it.
        encryptUtil.encryptRequest(request)
        val response = qrVerifyPinApi.verifyPin(
            BaseRequestHelper.getBaseData(request, FormHead(QrVerifyPinApi.FORM_HEAD_REQ))
        )

        // The lambda returns the response object it was given, so only what decryptResponse does
        // to that object reaches the returned Result.
        return requestFormData(response).map {
            encryptUtil.decryptResponse(it)
            it
        }
    }
}
