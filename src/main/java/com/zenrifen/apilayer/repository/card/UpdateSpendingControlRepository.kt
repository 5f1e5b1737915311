/*
 * Sends a card spending-control update and returns the outcome as a Result. The request goes
 * through encryptRequest, is wrapped with this endpoint's form head, is posted through
 * UpdateSpendingControlApi, and requestFormData turns the returned Call into a Result.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class UpdateSpendingControlRepository(
    private val updateSpendingControlApi: UpdateSpendingControlApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun updateSpendingControl(request: UpdateSpendingControlRequest): Result<Failure, UpdateSpendingControlResponse> =
        requestFormData(
            updateSpendingControlApi.updateSpendingControl(
                request.run {
                    // The return value is discarded, so this step only matters through its effect
                    // on the request object. It must run before wrapping below.
                    encryptUtil.encryptRequest(this)
                    BaseRequestHelper.getBaseData(this, FormHead(UpdateSpendingControlApi.FORM_HEAD_REQ))
                }
            )
        )
}
