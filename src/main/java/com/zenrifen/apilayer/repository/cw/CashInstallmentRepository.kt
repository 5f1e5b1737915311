/*
 * Requests a cash installment. The request is passed through encryptRequest, wrapped with
 * CashInstallmentApi's form head and posted, and requestFormData resolves the Call into a Failure
 * or a CashInstallmentResponse.
 */
package com.zenrifen.apilayer.repository.cw

import app.model.slider.KtcFormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CashInstallmentRepository(private val cashInstallmentApi : CashInstallmentApi, private val encryptUtil: EncryptionHelper) : NetworkDataSource() {

    fun cashInstallment(request: CashInstallmentRequest): Result<Failure, CashInstallmentResponse> {
        // Has to come before getBaseData. Its result is unused, so the wrapped body carries only
        // the changes made on this request object.
        encryptUtil.encryptRequest(request)
        return requestFormData(cashInstallmentApi.cashInstallment(BaseRequestHelper.getBaseData(request, KtcFormHead(CashInstallmentApi.FORM_HEAD_REQ))))
    }
}
