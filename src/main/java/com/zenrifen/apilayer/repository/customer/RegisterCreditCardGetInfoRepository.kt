/*
 * Fetches customer info. The request is wrapped with its form head and sent as is, with no
 * encryptRequest step. A successful reply goes through decryptResponse before it is returned.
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

class RegisterCreditCardGetInfoRepository(
    private val registerCreditCardGetInfoApi: RegisterCreditCardGetInfoApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun getInfo(request: RegisterCreditCardGetInfoRequest): Result<Failure, RegisterCreditCardGetInfoResponse> {
        return requestFormData(
            registerCreditCardGetInfoApi.getInfo(
                BaseRequestHelper.getBaseData(request, FormHead(RegisterCreditCardGetInfoApi.FORM_HEAD_REQ))
            )
        ).map {
            // The lambda returns the same object, so only the changes decryptResponse makes to it
            // reach the caller.
            encryptUtil.decryptResponse(it)
            it
        }
    }
}
