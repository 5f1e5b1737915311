/*
 * Changes the login method by wrapping the request with the endpoint's form head, sending it, and
 * passing the Retrofit call to requestFormData, which returns a Failure or the parsed response.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class ChangeLoginMethodRepository(
    private val changeLoginMethodApi: ChangeLoginMethodApi
) : NetworkDataSource() {

    fun changeLoginMethod(request: ChangeLoginMethodRequest)
            : Result<Failure, ChangeLoginMethodResponse> {
        return requestFormData(
            changeLoginMethodApi.changeLoginMethod(
                BaseRequestHelper.getBaseData(request, FormHead(ChangeLoginMethodApi.FORM_HEAD_REQ))
            )
        )
    }
}
