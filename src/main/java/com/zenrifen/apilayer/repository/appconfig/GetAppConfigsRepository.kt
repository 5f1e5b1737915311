/*
 * Loads the app configs: getBaseData wraps the fieldless request under
 * GetAppConfigsApi.FORM_HEAD_REQ, the Retrofit method builds the Call, and requestFormData
 * resolves it to a Result of Failure or response.
 */
package com.zenrifen.apilayer.repository.appconfig

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetAppConfigsRepository(
    private val getAppConfigsApi: GetAppConfigsApi,
) : NetworkDataSource() {

    /**
     * Sends the request as given; nothing is encrypted.
     */
    fun getAppConfigs(request: GetAppConfigsRequest): Result<Failure, GetAppConfigsResponse> {
        return requestFormData(
            getAppConfigsApi.getAppConfigs(
                BaseRequestHelper.getBaseData(request, FormHead(GetAppConfigsApi.FORM_HEAD_REQ))
            )
        )
    }
}
