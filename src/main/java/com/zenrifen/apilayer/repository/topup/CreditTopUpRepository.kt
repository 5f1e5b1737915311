/*
 * Performs a credit top-up by passing the request through encryptRequest, wrapping it with the
 * TOPIC_ID form head, and turning the call into a Result.
 */
package com.zenrifen.apilayer.repository.topup

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead

class CreditTopUpRepository(
    private val api: CreditTopUpApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {
    fun onCreditTopUp(request: CreditTopUpRequest): Result<Failure, CreditTopUpResponse> {
        // This runs before getBaseData, so the wrapped body sees any changes made to the request.
        // Its return value is unused.
        encryptUtil.encryptRequest(request)
        // requestFormData comes from NetworkDataSource. It executes the call and yields a Failure
        // or the top-up response.
        return api.onCreditTopUp(
            request = BaseRequestHelper.getBaseData(request, FormHead(CreditTopUpApi.TOPIC_ID))
        ).requestFormData()
    }
}
