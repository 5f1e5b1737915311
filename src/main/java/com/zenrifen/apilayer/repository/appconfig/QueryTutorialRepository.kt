/*
 * Loads the tutorial: getBaseData wraps the fieldless request under
 * QueryTutorialApi.FORM_HEAD_REQ, the Retrofit method makes the Call, and requestFormData resolves
 * it into a Result of Failure or the page records.
 */
package com.zenrifen.apilayer.repository.appconfig

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class QueryTutorialRepository(
    private val queryTutorialApi: QueryTutorialApi,
) : NetworkDataSource() {

    /**
     * Sends the request as given; nothing is encrypted.
     */
    fun queryTutorial(request: QueryTutorialRequest): Result<Failure, QueryTutorialResponse> {
        return requestFormData(
            queryTutorialApi.queryTutorial(
                BaseRequestHelper.getBaseData(request, FormHead(QueryTutorialApi.FORM_HEAD_REQ))
            )
        )
    }
}
