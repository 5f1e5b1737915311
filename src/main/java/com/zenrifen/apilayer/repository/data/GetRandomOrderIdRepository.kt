/*
 * Requests a random order id by wrapping the request, unencrypted, in a BaseRequest with
 * GetRandomOrderIdApi's form head and executing it through requestFormData.
 */
package com.zenrifen.apilayer.repository.data

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import app.model.slider.KtcFormHead

class GetRandomOrderIdRepository(
    private val getRandomOrderIdApi: GetRandomOrderIdApi
) : NetworkDataSource() {

    /**
     * No encryption, decryption or exception handling happens here, so the Result from
     * requestFormData is returned unchanged.
     */
    fun getRandomOrderId(request: GetRandomOrderIdRequest): Result<Failure, GetRandomOrderIdResponse> {
        return requestFormData(
            getRandomOrderIdApi.getRandomOrderId(
                BaseRequestHelper.getBaseData(request, KtcFormHead(GetRandomOrderIdApi.FORM_HEAD_REQ))
            )
        )
    }
}
