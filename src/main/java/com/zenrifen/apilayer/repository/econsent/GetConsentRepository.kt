/*
 * Fetches consent data by wrapping the request in a BaseRequest with GetConsentApi's form head and
 * running the call through NetworkDataSource.requestFormData. The request is not encrypted, and
 * the response is not decrypted.
 */
package com.zenrifen.apilayer.repository.econsent

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import app.model.slider.KtcFormHead

class GetConsentRepository(
    private val getConsentApi: GetConsentApi,
) : NetworkDataSource() {

    fun getConsent(request: GetConsentRequest): Result<Failure, GetConsentResponse> {
        return requestFormData(
            getConsentApi.getConsent(
                BaseRequestHelper.getBaseData(request, KtcFormHead(GetConsentApi.FORM_HEAD_REQ))
            )
        )
    }
}
