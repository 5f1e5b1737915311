/*
 * Sends the registered-product list request: the repository wraps the caller's form data with
 * RegisterProductListApi's form head and hands the Retrofit call to the inherited requestFormData,
 * which yields either a Failure or the response.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class RegisterProductListRepository(
    private val registerProductListApi: RegisterProductListApi
) : NetworkDataSource() {

    /**
     * Returns the outcome directly rather than through a callback.
     */
    fun getRegisterProductList(request: RegisterProductListRequest)
            : Result<Failure, RegisterProductListResponse> {
        return requestFormData(
            registerProductListApi.getRegisterProductList(
                BaseRequestHelper.getBaseData(request, FormHead(RegisterProductListApi.FORM_HEAD_REQ))
            )
        )
    }

}
