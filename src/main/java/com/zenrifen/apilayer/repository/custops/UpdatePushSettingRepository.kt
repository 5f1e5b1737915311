package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class UpdatePushSettingRepository(private val updatePushSettingApi: UpdatePushSettingApi) :
    NetworkDataSource() {

    /**
     * The form head code is a literal here rather than an Api constant, so any change to it must
     * be made in this file.
     */
    fun updatePushSetting(
        request: UpdatePushSettingRequest,
    ): Result<Failure, UpdatePushSettingResponse> {
        return requestFormData(
            updatePushSettingApi.updatePushSetting(
                BaseRequestHelper.getBaseData(
                    source = request,
                    head = FormHead(
                        FormHeadReq = "CC030432"
                    )
                )
            )
        )
    }
}
