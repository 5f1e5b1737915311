/*
 * Confirms a redemption. encryptRequest runs on the request, which is then wrapped with the
 * RedeemConfirm form head and sent by requestFormData. The response in the Result is then passed
 * through decryptResponse.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class RedeemConfirmRepository (
    private val redeemApi: RedeemConfirmApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun redeemConfirm(request: RedeemConfirmRequest): Result<Failure, RedeemConfirmResponse> {
        // This precedes getBaseData so that the wrapped body is built from the request after this
        // step. Moving it later would build the wrapper before encryptRequest runs.
        encryptUtil.encryptRequest(request)
        return requestFormData(redeemApi.redeemConfirm(BaseRequestHelper.getBaseData(request, FormHead(RedeemConfirmApi.FORM_HEAD_REQ))))
            .map { resp ->
                encryptUtil.decryptResponse(resp)
                // The same resp object is returned, so decryptResponse can have an effect only
                // through changes it makes to that object.
                resp
            }
    }

}
