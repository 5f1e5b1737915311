/*
 * Sends a Google Pay OPC request and returns its outcome as a failure-or-response result. The
 * request is wrapped in the shared envelope with this endpoint's form head, executed through the
 * Retrofit call, and turned into the result by requestFormData.
 */
package com.zenrifen.apilayer.repository.googlepay

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetGooglePayOpcRepository(
    private val getGooglePayOpcApi: GetGooglePayOpcApi,
) : NetworkDataSource() {

    fun callApi(
        request: GetGooglePayOpcRequest
    ): Result<Failure, GetGooglePayOpcResponse> {
        // No field encryption or decryption is applied here, so the request and the response pass
        // through exactly as given.
        return requestFormData(
            getGooglePayOpcApi.callApi(
                BaseRequestHelper.getBaseData(request, FormHead(GetGooglePayOpcApi.FORM_HEAD_REQ))
            )
        )
    }
}
