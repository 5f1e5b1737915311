/*
 * Fetches registration terms by wrapping the request with this endpoint's form head and turning
 * the Retrofit call into a Result.
 */
package com.zenrifen.apilayer.repository.terms

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class GetRegistrationTermsRepository(private val getRegistrationTermsApi: GetRegistrationTermsApi) : NetworkDataSource() {
    fun getRegistrationTerms(request: GetRegistrationTermsRequest): Result<Failure, GetRegistrationTermsResponse> {
        // The request gets no encryptRequest pass. requestFormData comes from NetworkDataSource
        // and yields a Failure or the response.
        return getRegistrationTermsApi.getRegistrationTerms(BaseRequestHelper.getBaseData(request, FormHead(GetRegistrationTermsApi.FORM_HEAD_REQ))).requestFormData()
    }
}
