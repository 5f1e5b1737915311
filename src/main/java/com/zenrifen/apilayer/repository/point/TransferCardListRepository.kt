/*
 * Fetches the transfer card list. encryptRequest runs on the request, which is then wrapped with
 * the queryCardList form head and executed through requestFormData. map then passes the response
 * to decryptResponse before returning it.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class TransferCardListRepository (
    private val transferCardListApi: TransferCardListApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun transferCardList(request: TransferCardListRequest): Result<Failure, TransferCardListResponse> {
        // This is called before getBaseData, so the wrapper is built after encryptRequest has run
        // on the request.
        encryptUtil.encryptRequest(request)
        return requestFormData(transferCardListApi.transferCardList(BaseRequestHelper.getBaseData(request, FormHead(TransferCardListApi.FORM_HEAD_REQ))))
            .map {
                encryptUtil.decryptResponse(it)
                // Hands back the same object that was given to decryptResponse, whose own return
                // value is ignored.
                it
            }
    }

}
