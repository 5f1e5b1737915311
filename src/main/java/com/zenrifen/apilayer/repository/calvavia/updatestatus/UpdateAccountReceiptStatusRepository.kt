/*
 * Updates the receipt status in three steps that must stay in this order: EncryptionHelper
 * encrypts the request in place, getBaseData wraps it under
 * UpdateAccountReceiptStatusApi.FORM_HEAD_REQ, and requestFormData resolves the Retrofit Call into
 * a Result of Failure or response. Nothing restores the caller's request, so it holds the
 * encrypted value afterwards.
 */
package com.zenrifen.apilayer.repository.calvavia.updatestatus

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class UpdateAccountReceiptStatusRepository(
    private val updateAccountReceiptStatusApi: UpdateAccountReceiptStatusApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun updateAccountReceiptStatus(request: UpdateAccountReceiptStatusRequest): Result<Failure, UpdateAccountReceiptStatusResponse> {
        // The @Encrypt card number is encrypted in place before getBaseData wraps the request.
        encryptUtil.encryptRequest(request)
        return requestFormData(
            updateAccountReceiptStatusApi.updateAccountReceiptStatus(BaseRequestHelper.getBaseData(request, FormHead(UpdateAccountReceiptStatusApi.FORM_HEAD_REQ)))
        )
    }
}
