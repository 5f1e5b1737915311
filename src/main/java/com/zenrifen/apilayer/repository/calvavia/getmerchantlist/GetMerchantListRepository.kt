/*
 * Fetches the merchant list: encryptRequest rewrites the request before anything else, getBaseData
 * then wraps it under GetMerchantListApi.FORM_HEAD_REQ, and requestFormData turns the Retrofit
 * Call into a Failure or the response. The request passed in keeps its encrypted value after the
 * call returns.
 */
package com.zenrifen.apilayer.repository.calvavia.getmerchantlist

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetMerchantListRepository(
    private val getMerchantListApi: GetMerchantListApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun getMerchantList(request: GetMerchantListRequest): Result<Failure, GetMerchantListResponse> {
        // The @Encrypt card number is encrypted in place before getBaseData wraps the request.
        encryptUtil.encryptRequest(request)
        return requestFormData(
            getMerchantListApi.getMerchantList(BaseRequestHelper.getBaseData(request, FormHead(GetMerchantListApi.FORM_HEAD_REQ)))
        )
    }
}
