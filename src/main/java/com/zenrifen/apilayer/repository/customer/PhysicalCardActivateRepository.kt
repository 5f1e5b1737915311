/*
 * Activates a physical card. encryptRequest is applied to the request, which is then wrapped with
 * its form head by BaseRequestHelper and sent through requestFormData. A successful reply goes
 * through decryptResponse before it is returned.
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
import com.zenrifen.networks.model.FormHead

class PhysicalCardActivateRepository(
    private val physicalCardActivateApi: PhysicalCardActivateApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun physicalCardActivate(request: PhysicalCardActivateRequest): Result<Failure, PhysicalCardActivateResponse> {
        // Runs before getBaseData, so the request is wrapped only after encryptRequest has been
        // applied; any return value is ignored.
        encryptUtil.encryptRequest(request)
        return requestFormData(
            physicalCardActivateApi.physicalCardActivate(
                BaseRequestHelper.getBaseData(request, FormHead(PhysicalCardActivateApi.FORM_HEAD_REQ))
            )
        ).map {
            // Only the success value reaches this lambda. decryptResponse's result is dropped, and
            // the same object is returned.
            encryptUtil.decryptResponse(it)
            it
        }
    }
}
