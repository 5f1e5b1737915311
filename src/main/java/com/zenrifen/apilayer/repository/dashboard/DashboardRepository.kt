/*
 * Fetches dashboard info and applies the encryption helper to the response after the call, rather
 * than to the request before it as the withdrawal repositories do.
 */
package com.zenrifen.apilayer.repository.dashboard

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptResponse
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class DashboardRepository(
    private val dashboardApi: DashboardApi,
    private val encryptUtil: EncryptionHelper)
    : NetworkDataSource() {

    fun dashboardInfo(request : DashboardRequest) : Result<Failure, DashboardResponse> {
        return requestFormData(dashboardApi.dashboardInfo(
            BaseRequestHelper.getBaseData(request , FormHead(DashboardApi.FORM_HEAD_REQ)))).map {
                // The return value is not used and the same response object is returned on the
                // next line, so any change this call makes must happen on that object itself.
                encryptResponse(encryptUtil, it)
                it
            }
    }

}
