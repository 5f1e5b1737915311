/*
 * Deletes an account by wrapping the request with CWDeleteAccountApi's form head and resolving the
 * Call through requestFormData. Unlike the add call, the request is sent without encryptRequest.
 */
package com.zenrifen.apilayer.repository.cw

import app.model.slider.KtcFormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CWDeleteAccountRepository(private val cWDeleteAccountApi : CWDeleteAccountApi) : NetworkDataSource() {

    fun deleteAccount(request: CWDeleteAccountRequest): Result<Failure, CWDeleteAccountResponse> {
        return requestFormData(cWDeleteAccountApi.deleteAccount(BaseRequestHelper.getBaseData(request, KtcFormHead(CWDeleteAccountApi.FORM_HEAD_REQ))))
    }
}
