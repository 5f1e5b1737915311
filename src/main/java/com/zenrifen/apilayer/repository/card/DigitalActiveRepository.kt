/*
 * Sends the digitalActive call. The request is passed to encryptRequest and wrapped with
 * DigitalActiveApi.FORM_HEAD_REQ before requestFormData runs it. The value inside the returned
 * Result is then handed to decryptResponse before it reaches the caller.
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

class DigitalActiveRepository(
    private val digitalActiveApi: DigitalActiveApi,
    private val encryptUtil: EncryptionHelper
): NetworkDataSource() {

    fun digitalActive(request: DigitalActiveRequest): Result<Failure, DigitalActiveResponse> {
        return requestFormData(
            digitalActiveApi.digitalActive(
            BaseRequestHelper.getBaseData(
                request.also { encryptUtil.encryptRequest(it) },
                FormHead(DigitalActiveApi.FORM_HEAD_REQ)
                ),
            )
        ).map {
            // The return value of decryptResponse is ignored, so only its effect on this same
            // response object matters.
            encryptUtil.decryptResponse(it)
            // Returning the same object keeps the mapped type as DigitalActiveResponse, which the
            // signature requires.
            it
        }
    }
}
