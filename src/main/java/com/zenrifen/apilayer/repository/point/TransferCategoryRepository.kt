/*
 * Queries transfer categories through TransferCategoryApi, reusing RedeemCategoryRequest and
 * RedeemCategoryResponse. The request goes through encryptRequest and is wrapped by
 * BaseRequestHelper, and requestFormData turns the Call into a Result.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class TransferCategoryRepository (
    private val transferCategoryApi: TransferCategoryApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun transferCategory(request: RedeemCategoryRequest): Result<Failure, RedeemCategoryResponse> {
        // This runs before getBaseData. The response is not passed to decryptResponse afterwards.
        encryptUtil.encryptRequest(request)
        // Sent with the redeem category form head, not this API's own
        return transferCategoryApi.transferCategory(BaseRequestHelper.getBaseData(request, FormHead(SelectCategoryApi.FORM_HEAD_REQ)))
            .let {
                requestFormData(it)
            }
    }

}
