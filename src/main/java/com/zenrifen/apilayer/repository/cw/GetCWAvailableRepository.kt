/*
 * Queries cash-withdrawal availability: the request is wrapped with its form head and posted
 * without any encryption step, and requestFormData turns the call into a Result of Failure or
 * response.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetCWAvailableRepository (private val getCWAvailableApi: GetCWAvailableApi) : NetworkDataSource() {


    fun getCWAvailable(request : GetCWAvailableRequest) : Result<Failure, GetCWAvailableResponse> {
        return requestFormData(getCWAvailableApi.getCWAvailable(
            BaseRequestHelper.getBaseData(request , FormHead(GetCWAvailableApi.FORM_HEAD_REQ))))
    }

}
