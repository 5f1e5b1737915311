/*
 * Sends a customer security update by wrapping the request with this endpoint's form head and
 * turning the Retrofit call into a Result.
 */
package com.zenrifen.apilayer.repository.security

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class SecurityCustomerUpdateRepository(private val securityCustomerUpdateApi: SecurityCustomerUpdateApi) : NetworkDataSource() {
    fun securityCustomerUpdate(request: SecurityCustomerUpdateRequest): Result<Failure, SecurityCustomerUpdateResponse> {
        // The request gets no encryptRequest pass, so it is wrapped exactly as given.
        // requestFormData comes from NetworkDataSource and yields a Failure or the response.
        return securityCustomerUpdateApi.securityCustomerUpdate(BaseRequestHelper.getBaseData(request, FormHead(SecurityCustomerUpdateApi.FORM_HEAD_REQ))).requestFormData()
    }
}
