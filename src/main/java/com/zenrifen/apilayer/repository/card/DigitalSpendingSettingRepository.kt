/*
 * Sends a digital spending setting. The request goes through encryptRequest, is wrapped with
 * DigitalSpendingSettingApi.FORM_HEAD_REQ, and is posted through DigitalSpendingSettingApi.
 * requestFormData then turns the Call into a Result.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class DigitalSpendingSettingRepository(
    private val digitalSpendingSettingApi: DigitalSpendingSettingApi,
    private val encryptUtil: EncryptionHelper
): NetworkDataSource() {

    fun setDigitalSpending(request: DigitalSpendingSettingRequest): Result<Failure, DigitalSpendingSettingResponse> {
        // No decryptResponse step follows, so the DigitalSpendingSettingResponse is returned as
        // parsed.
        return requestFormData(
            digitalSpendingSettingApi.setDigitalSpending(
            BaseRequestHelper.getBaseData(
                request.also { encryptUtil.encryptRequest(it) },
                FormHead(DigitalSpendingSettingApi.FORM_HEAD_REQ)
                ),
            )
        )
    }
}
