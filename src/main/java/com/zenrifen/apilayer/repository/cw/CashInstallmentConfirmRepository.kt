/*
 * Submits a cash installment request. The request is wrapped with CashInstallmentConfirmApi's form
 * head and posted, and requestFormData resolves it into a Failure or a
 * CashInstallmentConfirmResponse; no encryption step is applied here.
 */
package com.zenrifen.apilayer.repository.cw

import app.model.slider.KtcFormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CashInstallmentConfirmRepository(private val cashInstallmentConfirmApi : CashInstallmentConfirmApi) : NetworkDataSource() {

    fun cashInstallmentRequest(request: CashInstallmentConfirmRequest): Result<Failure, CashInstallmentConfirmResponse> {
        return requestFormData(cashInstallmentConfirmApi.cashInstallmentRequest(BaseRequestHelper.getBaseData(request, KtcFormHead(CashInstallmentConfirmApi.FORM_HEAD_REQ))))
    }
}
