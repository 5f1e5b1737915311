/*
 * Fetches the texts for one language and version: getBaseData wraps the request under
 * GetAppTextsApi.FORM_HEAD_REQ, the Retrofit method builds the Call, and requestFormData resolves
 * it into a Failure or the response.
 */
package com.zenrifen.apilayer.repository.appconfig

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetAppTextsRepository(
    private val getAppTextsApi: GetAppTextsApi,
) : NetworkDataSource() {

    /**
     * Sends the request as given; nothing is encrypted.
     */
    fun getAppTexts(request: GetAppTextsRequest): Result<Failure, GetAppTextsResponse> {
        return requestFormData(
            getAppTextsApi.getAppTexts(
                BaseRequestHelper.getBaseData(request, FormHead(GetAppTextsApi.FORM_HEAD_REQ))
            )
        )
    }
}
