/*
 * Registers a statement: the request is wrapped with RegisterStatementApi's form head, the call is
 * built and passed to the inherited requestFormData, and its Failure-or-response result is
 * returned unchanged.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class RegisterStatementRepository(
    private val registerStatementApi: RegisterStatementApi
) : NetworkDataSource() {

    fun registerStatement(request: RegisterStatementRequest)
            : Result<Failure, RegisterStatementResponse> {
        return requestFormData(
            registerStatementApi.registerStatement(
                BaseRequestHelper.getBaseData(request, FormHead(RegisterStatementApi.FORM_HEAD_REQ))
            )
        )
    }
}
