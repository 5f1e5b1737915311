/*
 * Sends an integrity check: getBaseData wraps the request with a form head carrying
 * CheckIntegrityApi.TOPIC_ID, the body is posted through CheckIntegrityApi, and the inherited
 * requestFormData turns the Retrofit Call into a Result of Failure or CheckIntegrityResponse.
 */
package com.zenrifen.apilayer.repository.integrity

import app.model.slider.KtcFormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CheckIntegrityRepository constructor(
    private val checkIntegrityApi: CheckIntegrityApi,
) : NetworkDataSource() {
    fun checkIntegrity(request: CheckIntegrityRequest): Result<Failure, CheckIntegrityResponse> {
        return requestFormData(
            checkIntegrityApi.checkIntegrity(
                BaseRequestHelper.getBaseData(
                    data = request,
                    formHeader = KtcFormHead(CheckIntegrityApi.TOPIC_ID),
                ),
            ),
        )
    }
}
