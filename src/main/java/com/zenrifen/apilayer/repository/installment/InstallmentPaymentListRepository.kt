/*
 * Fetches the list of installment payments. The request fields are encrypted in place, the request
 * is wrapped with this endpoint's form head, and it is sent through the Retrofit call. The
 * response is returned directly, because unlike the plan and transaction calls, no decryption is
 * applied.
 */
package com.zenrifen.apilayer.repository.installment

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptFields
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class InstallmentPaymentListRepository(
    private val installmentPaymentListApi: InstallmentPaymentListApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun getInstallmentPaymentList(
        request: InstallmentPaymentListRequest
    ): Result<Failure, InstallmentPaymentListResponse> {
        // Mutates the caller's request, so it must run before getBaseData builds the envelope from
        // it.
        encryptUtil.encryptFields(request)
        return installmentPaymentListApi
            .getInstallmentList(BaseRequestHelper.getBaseData(request, FormHead(InstallmentPaymentListApi.FORM_HEAD_REQ)))
            .requestFormData()
    }
}
