/*
 * Posts a cash-withdrawal request and returns the call's outcome as a Result holding either a
 * Failure or the response. The request is handed to the encryption helper before it is wrapped.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CashWithdrawalRepository(
    private val cashWithdrawalApi: CashWithdrawalApi,
    private val encryptUtil: EncryptionHelper) : NetworkDataSource() {

    fun cashWithdrawal(request: CashWithdrawalRequest) : Result<Failure, CashWithdrawalResponse> {
        // The return value is unused, so this call must run before the wrapping below.
        encryptUtil.encryptRequest(request)
        return requestFormData( cashWithdrawalApi.cashWithdrawal(
                BaseRequestHelper.getBaseData(request, FormHead(CashWithdrawalApi.FORM_HEAD_REQ))))
    }
}
