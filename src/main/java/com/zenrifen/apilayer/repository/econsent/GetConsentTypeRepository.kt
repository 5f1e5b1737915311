/*
 * Fetches consent types by wrapping the request with GetConsentTypeApi's form head and executing
 * the call through requestFormData from NetworkDataSource.
 */
package com.zenrifen.apilayer.repository.econsent

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import app.model.slider.KtcFormHead

class GetConsentTypeRepository(
    private val getConsentTypeApi: GetConsentTypeApi,
) : NetworkDataSource() {

    /**
     * The Result from requestFormData is returned unchanged, and no exception handling is added
     * here.
     */
    fun getConsentType(request: GetConsentTypeRequest): Result<Failure, GetConsentTypeResponse> {
        return requestFormData(
            getConsentTypeApi.getConsentType(
                BaseRequestHelper.getBaseData(request, KtcFormHead(GetConsentTypeApi.FORM_HEAD_REQ))
            )
        )
    }
}
