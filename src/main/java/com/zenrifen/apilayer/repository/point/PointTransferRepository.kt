/*
 * Performs a point transfer. The request is passed to encryptRequest, wrapped with the transfer
 * form head and sent through PointTransferApi via requestFormData. The response in the Result then
 * goes through decryptResponse before it is returned.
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

class PointTransferRepository (
    private val pointTransferApi: PointTransferApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun pointTransfer(request: PointTransferRequest): Result<Failure, PointTransferResponse> {
        // This runs first, so getBaseData wraps the request only after encryptRequest has handled
        // it.
        encryptUtil.encryptRequest(request)
        return requestFormData(pointTransferApi.pointTransfer(BaseRequestHelper.getBaseData(request, FormHead(PointTransferApi.FORM_HEAD_REQ))))
            .map {
                encryptUtil.decryptResponse(it)
                // Returns the same response instance, because the result of decryptResponse is
                // discarded and any effect must come from changes to this object.
                it
            }
    }

}
