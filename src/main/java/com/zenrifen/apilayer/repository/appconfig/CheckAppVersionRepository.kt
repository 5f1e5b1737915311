/*
 * Checks the app version in one pass: getBaseData wraps the request under CheckAppVersionApi's
 * form-head code, the API method builds the Call, and requestFormData turns it into a Result
 * holding a Failure or the version response.
 */
package com.zenrifen.apilayer.repository.appconfig

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CheckAppVersionRepository(
    private val checkAppVersionApi: CheckAppVersionApi,
) : NetworkDataSource() {

    /**
     * Sends the request as given; nothing is encrypted.
     */
    fun checkAppVersion(request: CheckAppVersionRequest): Result<Failure, CheckAppVersionResponse> {
        return requestFormData(
            checkAppVersionApi.checkAppVersion(
                BaseRequestHelper.getBaseData(request, FormHead(CheckAppVersionApi.FORM_HEAD_REQ))
            )
        )
    }
}
