/*
 * Sends a device-ID registration. The request is wrapped with this endpoint's form head and posted
 * through the Retrofit interface, and the Call is handed to requestFormData, which yields either a
 * Failure or the response.
 */
package com.zenrifen.apilayer.repository.custreg

import app.model.slider.KtcFormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class RegisterDeviceIdRepository(private val registerDeviceIdApi : RegisterDeviceIdApi) : NetworkDataSource() {

    fun registerDeviceId(request: RegisterDeviceIdRequest): Result<Failure, RegisterDeviceIdResponse> {
        return requestFormData(registerDeviceIdApi.registerDeviceId(BaseRequestHelper.getBaseData(request, KtcFormHead(RegisterDeviceIdApi.FORM_HEAD_REQ))))
    }
}
