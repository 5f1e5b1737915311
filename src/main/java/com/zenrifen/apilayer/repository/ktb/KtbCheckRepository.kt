/*
 * Runs the check call: getBaseData wraps the request with KtbCheckApi.FORM_HEAD_REQ, the Call goes
 * out through KtbCheckApi, and the inherited requestFormData yields a Result of Failure or
 * KtbCheckResponse, with no encryption step.
 */
package com.zenrifen.apilayer.repository.ktb

import app.model.slider.KtcFormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class KtbCheckRepository constructor(
    private val ktbCheckApi: KtbCheckApi,
) : NetworkDataSource() {
    fun ktbCheck(request: KtbCheckRequest): Result<Failure, KtbCheckResponse> {
        return requestFormData(
            ktbCheckApi.ktbCheck(
                BaseRequestHelper.getBaseData(
                    data = request,
                    formHeader = KtcFormHead(KtbCheckApi.FORM_HEAD_REQ),
                ),
            ),
        )
    }
}
