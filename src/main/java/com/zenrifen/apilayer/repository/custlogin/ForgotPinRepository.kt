/*
 * Sends a ForgotPinRequest through ForgotPinApi and returns a Result. Nothing is encrypted on this
 * path.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class ForgotPinRepository(private val forgotPinApi: ForgotPinApi) : NetworkDataSource() {

    /**
     * The request is wrapped with getBaseData and a FormHead, then requestFormData produces the
     * Result.
     */
    fun forgotPin(request: ForgotPinRequest): Result<Failure, ForgotPinResponse> {
        return requestFormData(
            forgotPinApi.forgotPin(
                BaseRequestHelper.getBaseData(
                    request,
                    FormHead(ForgotPinApi.FORM_HEAD_REQ)
                )
            )
        )
    }
}
