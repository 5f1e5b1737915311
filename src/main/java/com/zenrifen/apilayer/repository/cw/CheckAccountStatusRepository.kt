/*
 * Checks account status: the request goes through the encryption helper, is wrapped with this
 * endpoint's form head, and is posted. requestFormData turns the call into a Result of Failure or
 * response.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CheckAccountStatusRepository (
    private val checkAccountStatusApi: CheckAccountStatusApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {


    fun checkAccountStatus(request: CheckAccountStatusRequest) : Result<Failure, CheckAccountStatusResponse> {
        // Called only for its effect and not its return value; it must come before the request is
        // wrapped below.
        encryptUtil.encryptRequest(request)
        return requestFormData( checkAccountStatusApi.checkAccountStatus(
            BaseRequestHelper.getBaseData(request, FormHead(CheckAccountStatusApi.FORM_HEAD_REQ))
        ))
    }

}
