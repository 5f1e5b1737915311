package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class UpdateLorvoVoRepository(private val updateLorvoVoApi: UpdateLorvoVoApi) :
    NetworkDataSource() {

    /**
     * Wraps the request with the form head code from UpdateLorvoVoApi and returns the
     * outcome as a Result, with errors on the Failure side.
     */
    fun updateLorvoVo(request: UpdateLorvoVoRequest): Result<Failure, UpdateLorvoVoResponse> {
        return requestFormData(
            updateLorvoVoApi.updateLorvoVo(
                BaseRequestHelper.getBaseData(
                    source = request,
                    head = FormHead(
                        FormHeadReq = UpdateLorvoVoApi.FORM_HEAD_REQ
                    )
                )
            )
        )
    }
}
