/*
 * Confirms the temporary credit line through ConfirmLorleMexLineApi, one network call per request,
 * keeping no state of its own beyond the injected API and EncryptionHelper.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class ConfirmLorleMexLineRepository(private val confirmLorleMexLineApi: ConfirmLorleMexLineApi, private val encryptUtil: EncryptionHelper): NetworkDataSource() {

    /**
     * The request is encrypted, then wrapped with ConfirmLorleMexLineApi.FORM_HEAD_REQ. The
     * response is returned as received, with no decryption applied.
     */
    fun confirmLorleMexLine(request: ConfirmLorleMexLineRequest): Result<Failure,ConfirmLorleMexLineResponse> {
        // also returns the request itself and the value encryptRequest returns is dropped, so only
        // what encryptRequest does to that same object reaches getBaseData. The nesting makes sure
        // encryption runs before the wrapping and before the Call is created.
        return requestFormData(
            confirmLorleMexLineApi.confirmLorleMexLine(
                BaseRequestHelper.getBaseData(
                    request.also { encryptUtil.encryptRequest(it) },
                    FormHead(ConfirmLorleMexLineApi.FORM_HEAD_REQ)
                )
            )
        )
    }

}
