/*
 * Loads LorleMexLine data. The request passes through encryptRequest, is wrapped with
 * GetLorleMexLineApi.FORM_HEAD_REQ and is sent by requestFormData, and the reply comes back
 * without a decrypt step.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class GetLorleMexLineRepository(
        private val getLorleMexLineApi: GetLorleMexLineApi,
        private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    /**
     * encryptRequest runs before getBaseData is called; its result is ignored and the body is
     * built from the same request object.
     */
    fun getLorleMexLine(request: GetLorleMexLineRequest):Result<Failure,GetLorleMexLineResponse> = encryptRequest(encryptUtil, request)
            .let { requestFormData(getLorleMexLineApi.getLorleMexLine(BaseRequestHelper.getBaseData(request, FormHead(GetLorleMexLineApi.FORM_HEAD_REQ)))) }

}
