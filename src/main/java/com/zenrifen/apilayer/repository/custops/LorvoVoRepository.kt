/*
 * Calls the statementChannel endpoint: the request is wrapped with LorvoVoApi's form head, and the
 * call goes through requestFormData, which returns either a Failure or the response.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class LorvoVoRepository(
    private val lorvoVoApi: LorvoVoApi
) : NetworkDataSource() {

    fun lorvoVo(request: LorvoVoRequest)
            : Result<Failure, LorvoVoResponse> {
        return requestFormData(
            lorvoVoApi.lorvoVo(
                BaseRequestHelper.getBaseData(request, FormHead(LorvoVoApi.FORM_HEAD_REQ))
            )
        )
    }
}
