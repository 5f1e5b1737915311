/*
 * Fetches the digital card CVV. The request is encrypted and wrapped with
 * DigitalGetCvvApi.FORM_HEAD_REQ, and requestFormData runs the call. The response inside the
 * Result then passes through decryptResponse, the same post-processing step
 * DigitalActiveRepository uses.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class DigitalGetCvvRepository(
    private val digitalGetCvvApi: DigitalGetCvvApi,
    private val encryptUtil: EncryptionHelper
): NetworkDataSource() {

    fun digitalGetCvv(request: DigitalGetCvvRequest): Result<Failure, DigitalGetCvvResponse> {
        return requestFormData(
            digitalGetCvvApi.digitalGetCvv(
            BaseRequestHelper.getBaseData(
                request.also { encryptUtil.encryptRequest(it) },
                FormHead(DigitalGetCvvApi.FORM_HEAD_REQ)
                ),
            )
        ).map {
            // The result of decryptResponse is discarded, so only changes made in place on the
            // response matter.
            encryptUtil.decryptResponse(it)
            // Handing back the same object keeps the Result typed as DigitalGetCvvResponse.
            it
        }
    }
}
