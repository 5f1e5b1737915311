/*
 * Adds an account. The request is passed through encryptRequest first, then wrapped with
 * CWAddAccountApi's form head and posted, and requestFormData resolves the Call into a Failure or
 * a CWAddAccountResponse.
 */
package com.zenrifen.apilayer.repository.cw

import app.model.slider.KtcFormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CWAddAccountRepository(private val cWAddAccountApi : CWAddAccountApi, private val encryptUtil: EncryptionHelper) : NetworkDataSource() {

    fun addAccount(request: CWAddAccountRequest): Result<Failure, CWAddAccountResponse> {
        // Must run before getBaseData. Its return value is ignored, so only changes made on this
        // same request object reach the wrapped body.
        encryptUtil.encryptRequest(request)
        return requestFormData(cWAddAccountApi.addAccount(BaseRequestHelper.getBaseData(request, KtcFormHead(CWAddAccountApi.FORM_HEAD_REQ))))
    }
}
