/*
 * Runs a flexi installment request through an encrypt, send, decrypt sequence. The request's
 * fields are encrypted first, then the request is wrapped with this endpoint's form head and
 * executed through the Retrofit call. The resulting response object has its fields decrypted
 * before it is handed back inside the result.
 */
package com.zenrifen.apilayer.repository.installment

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.decryptFields
import com.zenrifen.core.extension.encryptFields
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class FlexiInstallmentRepository(
    private val flexiInstallmentApi: FlexiInstallmentApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun flexiInstallment(
        request: FlexiInstallmentRequest
    ): Result<Failure, FlexiInstallmentResponse> {
        // The return value is ignored, so the request object itself is changed, and this must
        // happen before getBaseData wraps it. A caller that reuses the request afterwards sees the
        // encrypted values.
        encryptUtil.encryptFields(request)

        return flexiInstallmentApi
            .flexiInstallment(
                BaseRequestHelper.getBaseData(request, FormHead(FlexiInstallmentApi.FORM_HEAD_REQ))
            ).requestFormData()
            .map {
                // Decrypts the response object and returns that same instance, so callers get
                // readable fields.
                encryptUtil.decryptFields(it)
                return@map it
            }
    }
}
