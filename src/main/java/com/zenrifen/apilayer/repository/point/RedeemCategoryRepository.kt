/*
 * Queries the redeem category list through SelectCategoryApi. The request goes through
 * encryptRequest and is wrapped with SelectCategoryApi's form head, and requestFormData turns the
 * Call into a Result.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class RedeemCategoryRepository (
    private val redeemCategoryApi: SelectCategoryApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun redeemCategory(request: RedeemCategoryRequest): Result<Failure, RedeemCategoryResponse> {
        encryptUtil.encryptRequest(request)
        // The API field is typed as SelectCategoryApi, so this posts to v1/point/queryRedeemList.
        // The reply is not passed to decryptResponse.
        return redeemCategoryApi.redeemCategory(BaseRequestHelper.getBaseData(request, FormHead(SelectCategoryApi.FORM_HEAD_REQ)))
            .let {
                requestFormData(it)
            }
    }

}
