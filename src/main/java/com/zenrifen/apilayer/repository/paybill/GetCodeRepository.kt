/*
 * Sends a GetCodeRequst through GetCodeApi. The request is first passed to encryptRequest, then
 * wrapped with the getCode form head, and the inherited requestFormData turns the resulting Call
 * into a Result.
 */
package com.zenrifen.apilayer.repository.paybill

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetCodeRepository (
    private val getCodeApi: GetCodeApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun getCode(request: GetCodeRequst): Result<Failure, GetCodeResponse> {
        // The return value is ignored, so this call matters only for what it does to the request
        // or the helper. It runs before getBaseData, so the wrapper is built after this step.
        encryptUtil.encryptRequest(request)
        return getCodeApi.getCode(BaseRequestHelper.getBaseData(request, FormHead(GetCodeApi.FORM_HEAD_REQ)))
            .let {
                // requestFormData's Result is returned as it is, with no decryptResponse step.
                requestFormData(it)
            }
    }

}
