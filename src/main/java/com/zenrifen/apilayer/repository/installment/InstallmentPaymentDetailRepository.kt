/*
 * Requests the details of an installment payment. The request's fields are encrypted in place, and
 * the request is then wrapped with this endpoint's form head and executed. The response is
 * returned as it comes from requestFormData, with no decryption step here.
 */
package com.zenrifen.apilayer.repository.installment

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptFields
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class InstallmentPaymentDetailRepository(
    private val installmentPaymentDetailApi: InstallmentPaymentDetailApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun getInstallmentPaymentDetail(
        request: InstallmentPaymentDetailRequest
    ): Result<Failure, InstallmentPaymentDetailResponse> {
        // The request must be encrypted before getBaseData wraps it, because the envelope is built
        // from this same object.
        encryptUtil.encryptFields(request)
        return installmentPaymentDetailApi
            .getInstallmentDetail(BaseRequestHelper.getBaseData(request, FormHead(InstallmentPaymentDetailApi.FORM_HEAD_REQ)))
            .requestFormData()
    }
}
