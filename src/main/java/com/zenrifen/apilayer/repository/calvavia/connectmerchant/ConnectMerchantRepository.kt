/*
 * Sends the connect-merchant request in a fixed order: EncryptionHelper rewrites the request
 * first, then getBaseData wraps it under ConnectMerchantApi.FORM_HEAD_REQ, and requestFormData
 * resolves the Retrofit Call into a Result. The caller's request object is changed by the call and
 * never restored, so it still holds the encrypted value afterwards.
 */
package com.zenrifen.apilayer.repository.calvavia.connectmerchant

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class ConnectMerchantRepository(
    private val connectMerchantApi: ConnectMerchantApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun connectMerchant(request: ConnectMerchantRequest): Result<Failure, ConnectMerchantResponse> {
        // The @Encrypt card number is encrypted in place before getBaseData wraps the request.
        encryptUtil.encryptRequest(request)
        return requestFormData(
            connectMerchantApi.connectMerchant(BaseRequestHelper.getBaseData(request, FormHead(ConnectMerchantApi.FORM_HEAD_REQ)))
        )
    }
}
