/*
 * Gets an installment plan using the same encrypt, send, decrypt order as the other installment
 * calls. The request fields are encrypted first, and the request is wrapped with this endpoint's
 * form head and executed. The response object then has its fields decrypted before it is returned
 * in the result.
 */
package com.zenrifen.apilayer.repository.installment

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.decryptFields
import com.zenrifen.core.extension.encryptFields
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class GetInstallmentPlanRepository(
    private val getInstallmentPlanApi: GetInstallmentPlanApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun getInstallmentPlan(request: GetInstallmentPlanRequest):
            Result<Failure, GetInstallmentPlanResponse> {
        // The request is changed itself before it is wrapped, so calling this twice with the same
        // object would encrypt values that are already encrypted.
        encryptUtil.encryptFields(request)

        return getInstallmentPlanApi
            .getInstallmentPlan(BaseRequestHelper.getBaseData(request, FormHead(GetInstallmentPlanApi.FORM_HEAD_REQ)))
            .requestFormData()
            .map {
                // Decrypts the response object and then returns it, so the result carries readable
                // values.
                encryptUtil.decryptFields(it)
                return@map it
            }
    }
}
