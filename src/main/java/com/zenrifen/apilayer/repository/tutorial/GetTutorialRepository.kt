/*
 * Fetches the tutorial list. getTutorial wraps the request with
 * FormHead(GetTutorialApi.FORM_HEAD_REQ) through getBaseData and hands the Retrofit call to
 * requestFormData, which yields a Result of Failure or GetTutorialResponse.
 */
package com.zenrifen.apilayer.repository.tutorial

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetTutorialRepository(
    private val api: GetTutorialApi,
) : NetworkDataSource() {

    /**
     * Sends the request as given; nothing is encrypted.
     */
    fun getTutorial(request: GetTutorialRequest): Result<Failure, GetTutorialResponse> {
        return requestFormData(
            api.getTutorial(
                BaseRequestHelper.getBaseData(request, FormHead(GetTutorialApi.FORM_HEAD_REQ))
            )
        )
    }
}
