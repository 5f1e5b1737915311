/*
 * Sends an UpdatePushSettingRequest to UpdatePushSettingApi and hands back a Result holding either
 * a Failure or an UpdatePushSettingResponse.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class UpdatePushSettingRepository(private val updatePushSettingApi: UpdatePushSettingApi) :
    NetworkDataSource() {

    fun updatePushSetting(
        request: UpdatePushSettingRequest,
    ): Result<Failure, UpdatePushSettingResponse> {
        // getBaseData wraps the request under the UpdatePushSettingApi form head code, the API
        // builds the Call, and the inherited requestFormData turns that Call into the Result.
        return requestFormData(
            updatePushSettingApi.updatePushSetting(
                BaseRequestHelper.getBaseData(
                    source = request,
                    head = FormHead(
                        FormHeadReq = UpdatePushSettingApi.FORM_HEAD_REQ
                    )
                )
            )
        )
    }
}
