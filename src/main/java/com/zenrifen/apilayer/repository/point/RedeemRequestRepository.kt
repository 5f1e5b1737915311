/*
 * Queries redemption details. The RedeemRequest goes through encryptRequest and is wrapped with
 * the queryRedeemDetail form head, and requestFormData turns the Call from RedeemRequestApi into a
 * Result.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class RedeemRequestRepository (
    private val redeemRequestApi: RedeemRequestApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun redeemRequest(request: RedeemRequest): Result<Failure, RedeemResponse> {
        encryptUtil.encryptRequest(request)
        return redeemRequestApi.redeemRequest(BaseRequestHelper.getBaseData(request, FormHead(RedeemRequestApi.FORM_HEAD_REQ)))
            .let {
                // The Result is returned as it is produced, without a decryptResponse step.
                requestFormData(it)
            }
    }

}
