/*
 * Reports which supplier checked a citizen id. The request's @Encrypt field citizenId is
 * encrypted, then the request is wrapped with FormHead(FORM_HEAD_REQ) and posted, and
 * requestFormData's result is returned.
 */
package com.zenrifen.apilayer.repository.ocr

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CustomerFunctionRepository(
    private val customerFunctionApi: CustomerFunctionApi,
    private val encryptionHelper: EncryptionHelper,
) : NetworkDataSource() {

    /**
     * Encrypts the @Encrypt fields of the request in place before sending it.
     */
    fun customerFunction(request: CustomerFunctionRequest): Result<Failure, CustomerFunctionResponse> {
        // This runs before getBaseData, so the posted body holds the encrypted citizenId rather
        // than the plain one.
        encryptionHelper.encryptRequest(request)
        return requestFormData(
            customerFunctionApi.customerFunction(
                BaseRequestHelper.getBaseData(request, FormHead(CustomerFunctionApi.FORM_HEAD_REQ))
            )
        )
    }
}
