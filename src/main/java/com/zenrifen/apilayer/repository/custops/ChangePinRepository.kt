/*
 * Changes the PIN without calling the encryption helper, unlike ChangePinRequestRepository: the
 * request is wrapped with ChangePinApi's form head and sent through requestFormData, which returns
 * a Failure or the response.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class ChangePinRepository(
    private val changePinApi: ChangePinApi
) : NetworkDataSource() {

    fun changePin(request: ChangePinRequest)
            : Result<Failure, ChangePinResponse> {
        return requestFormData(
            changePinApi.changePin(
                BaseRequestHelper.getBaseData(request, FormHead(ChangePinApi.FORM_HEAD_REQ))
            )
        )
    }
}
