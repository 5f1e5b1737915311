/*
 * Reads push settings by wrapping the request with GetPushSettingApi's form head and running the
 * Retrofit call through the inherited requestFormData, which returns either a Failure or the
 * response.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetPushSettingRepository(
    private val getPushSettingApi: GetPushSettingApi
) : NetworkDataSource(){

    fun getPushSetting(request: GetPushSettingRequest) : Result<Failure, GetPushSettingResponse>{
        return requestFormData(
            getPushSettingApi.getPushSetting(
                BaseRequestHelper.getBaseData(request, FormHead(GetPushSettingApi.FORM_HEAD_REQ))
            )
        )
    }
}
