/*
 * Registers a new credit card. The request is wrapped with its form head and posted without an
 * encryptRequest step. requestFormData runs the call, and a successful response is passed to
 * decryptResponse before it is returned.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead

class RegisterCreditCardNewRepository(
    private val registerCreditCardNewApi: RegisterCreditCardNewApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun registerNewCreditCard(request: RegisterCreditCardNewRequest): Result<Failure, RegisterCreditCardNewResponse> {
        return requestFormData(
            registerCreditCardNewApi.registerNewCreditCard(
                request = BaseRequestHelper.getBaseData(request, FormHead(RegisterCreditCardNewApi.FORM_HEAD_REQ))
            )
        ).map {
            // Only the success value reaches this lambda; it is returned as the same object after
            // decryptResponse.
            encryptUtil.decryptResponse(it)
            it
        }
    }
}
