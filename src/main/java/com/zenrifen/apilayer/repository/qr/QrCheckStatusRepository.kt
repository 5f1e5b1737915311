/*
 * Checks QR status by wrapping a QrCheckStatusRequest with BaseRequestHelper under
 * QrCheckStatusApi's form head code. It builds the Retrofit Call and passes it to the inherited
 * requestFormData.
 */
package com.zenrifen.apilayer.repository.qr

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead

class QrCheckStatusRepository(private val qrCheckStatusApi: QrCheckStatusApi) : NetworkDataSource() {

    fun checkStatus(request: QrCheckStatusRequest): Result<Failure, QrCheckStatusResponse> {
        val response = qrCheckStatusApi.checkStatus(
            BaseRequestHelper.getBaseData(request, FormHead(QrCheckStatusApi.FORM_HEAD_REQ))
        )

        // The Result is returned as is, with no decryption step, since the request was not run
        // through encryptRequest.
        return requestFormData(response)
    }
}
