/*
 * Fetches a PDF receipt by passing the request through encryptRequest, wrapping it with this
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
class GetPdfReceiptRepository(private val getPdfReceiptApi: GetPdfReceiptApi, private val encryptUtil: EncryptionHelper) : NetworkDataSource() {
    fun getPdfReceipt(request: GetPdfReceiptRequest): Result<Failure, GetPdfReceiptResponse> {
        // This runs before getBaseData, so the wrapped body sees any changes made to the request.
        // Its return value is unused.
        encryptUtil.encryptRequest(request)
        // requestFormData is neither imported nor in this package, so it comes from
        // NetworkDataSource. It executes the call and yields a Failure or the response.
        return getPdfReceiptApi.getPdfReceipt(BaseRequestHelper.getBaseData(request, FormHead(GetPdfReceiptApi.FORM_HEAD_REQ))).requestFormData()
    }
}
