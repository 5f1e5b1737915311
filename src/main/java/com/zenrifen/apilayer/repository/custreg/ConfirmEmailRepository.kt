/*
 * Sends a ConfirmEmailRequest through ConfirmEmailApi and returns a Result holding either a
 * Failure or a ConfirmEmailResponse.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class ConfirmEmailRepository(private val confirmEmailApi: ConfirmEmailApi) : NetworkDataSource() {

    fun confirmEmail(request: ConfirmEmailRequest): Result<Failure, ConfirmEmailResponse> {
        // The request is wrapped with the ConfirmEmailApi form head code before the Call is built.
        // The inherited requestFormData then turns that Call into the Result.
        return requestFormData(
            confirmEmailApi.confirmEmail(
                BaseRequestHelper.getBaseData(
                    source = request,
                    head = FormHead(
                        FormHeadReq = ConfirmEmailApi.FORM_HEAD_REQ
                    )
                )
            )
        )
    }
}
