/*
 * Fetches a statement by running encryptRequest on the request and then sending it under
 * GetStatementApi.FORM_HEAD_REQ through requestFormData. No decryptResponse step follows, unlike
 * GetCardInfoRepository.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class GetStatementRepository(
        private val getStatementApi: GetStatementApi,
        private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    /**
     * The let body uses the original request object rather than encryptRequest's result.
     */
    fun getStatement(request: GetStatementRequest):Result<Failure,GetStatementResponse> = encryptRequest(encryptUtil, request)
            .let { requestFormData(getStatementApi.getStatement(BaseRequestHelper.getBaseData(request, FormHead(GetStatementApi.FORM_HEAD_REQ)))) }

}
