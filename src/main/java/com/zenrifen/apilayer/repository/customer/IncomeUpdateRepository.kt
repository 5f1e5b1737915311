/*
 * Sends an income update with encryption on both sides. encryptRequest runs on the request before
 * it is wrapped with a form head, and decryptResponse runs on the response inside map.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource
import app.model.slider.KtcFormHead

class IncomeUpdateRepository(
    private val incomeUpdateApi: IncomeUpdateApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun onIncomeUpdate(request: IncomeUpdateRequest): Result<Failure, IncomeUpdateResponse> {
        return incomeUpdateApi.onIncomeUpdate(
            BaseRequestHelper.getBaseData(
                data = request.apply { encryptUtil.encryptRequest(this) },
                head = KtcFormHead("CC030204")
            )
        ).requestFormData().map {
            // Because the block returns the same object, only the changes decryptResponse makes to
            // it in place carry through to the caller.
            encryptUtil.decryptResponse(it)
            it
        }
    }
}
