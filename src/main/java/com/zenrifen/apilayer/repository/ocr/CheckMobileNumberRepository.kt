/*
 * Sends a mobile-number check: the request's @Encrypt fields are encrypted first, then it is
 * wrapped with FormHead(FORM_HEAD_REQ) and posted.
 */
package com.zenrifen.apilayer.repository.ocr

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CheckMobileNumberRepository(
    private val api: CheckMobileNumberApi,
    private val encHelper: EncryptionHelper,
) : NetworkDataSource() {

    /**
     * Encrypts the @Encrypt fields of the request in place before sending it.
     */
    fun checkMobileNumber(request: CheckMobileNumberRequest): Result<Failure, CheckMobileNumberResponse> {
        // This must come before getBaseData, so the body built from request carries the encrypted
        // values; a caller that reuses request afterwards sees them encrypted too.
        encHelper.encryptRequest(request)
        return requestFormData(
            api.checkMobileNumber(
                BaseRequestHelper.getBaseData(request, FormHead(CheckMobileNumberApi.FORM_HEAD_REQ))
            )
        )
    }
}
