/*
 * Sends a transfer request: the RedeemRequest goes through encryptUtil.encrypt, is wrapped by
 * BaseRequestHelper with the TransferRequestApi form head, and is handed to requestFormData, whose
 * Result is returned with no decrypt step.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encrypt
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class TransferRequestRepository(
    private val transferRequestApi: TransferRequestApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun transferRequest(request: RedeemRequest): Result<Failure, RedeemResponse> {
        // Runs before the request is wrapped by getBaseData; its return value is not used.
        encryptUtil.encrypt(request)
        return requestFormData(
            transferRequestApi.transferRequest(BaseRequestHelper.getBaseData(request, FormHead(TransferRequestApi.FORM_HEAD_REQ)))
        )
    }
}
