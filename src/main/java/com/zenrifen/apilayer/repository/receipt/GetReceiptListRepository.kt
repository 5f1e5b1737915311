/*
 * Fetches the receipt list by passing the request through encryptRequest, wrapping it with this
 * endpoint's form head, and turning the call into a Result.
 */
package com.zenrifen.apilayer.repository.receipt

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class GetReceiptListRepository(private val getReceiptListApi: GetReceiptListApi, private val encryptUtil: EncryptionHelper) : NetworkDataSource() {
    fun getReceiptList(request: GetReceiptListRequest): Result<Failure, ReceiptListResponse> {
        // This runs before getBaseData, so the wrapped body sees any changes made to the request.
        // Its return value is unused.
        encryptUtil.encryptRequest(request)
        // requestFormData is neither imported nor in this package, so it comes from
        // NetworkDataSource. It executes the call and yields a Failure or the response.
        return getReceiptListApi.getReceiptList(BaseRequestHelper.getBaseData(request, FormHead(GetReceiptListApi.FORM_HEAD_REQ))).requestFormData()
    }
}
