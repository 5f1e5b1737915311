/*
 * Fetches the cash-withdrawal configuration by wrapping the request with the endpoint's form head
 * and posting it. requestFormData turns the call into a Result of Failure or response, and no
 * encryption step runs.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetCWConfigRepository (private val getCWConfigApi: GetCWConfigApi ) : NetworkDataSource() {


    fun getCWConfig(request : GetCWConfigRequest) : Result<Failure, GetCWConfigResponse> {
        return requestFormData(getCWConfigApi.getCWConfig(
            BaseRequestHelper.getBaseData(request , FormHead(GetCWConfigApi.FORM_HEAD_REQ))))
    }

}
