/*
 * Submits consent by wrapping the request in a BaseRequest with SaveConsentApi's form head and
 * running getSaveConsent through requestFormData. The Result is returned as is, with no encryption
 * step.
 */
package com.zenrifen.apilayer.repository.econsent

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import app.model.slider.KtcFormHead

class SaveConsentRepository(
    private val saveConsentApi: SaveConsentApi,
) : NetworkDataSource() {

    fun saveConsent(request: SaveConsentRequest): Result<Failure, SaveConsentResponse> {
        return requestFormData(
            saveConsentApi.getSaveConsent(
                BaseRequestHelper.getBaseData(request, KtcFormHead(SaveConsentApi.FORM_HEAD_REQ))
            )
        )
    }
}
