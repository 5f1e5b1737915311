/*
 * Fetches push notifications: the request is wrapped with the GetPushApi form head without being
 * passed to encrypt, and only the response goes through encryptUtil.decrypt before it is returned.
 */
package com.zenrifen.apilayer.repository.pushnoti

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.decrypt
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class GetPushRepository(
    private val getPushApi: GetPushApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun getPush(request: GetPushRequest) : Result<Failure, GetPushResponse> {
        return requestFormData(
            getPushApi.getPush(
                BaseRequestHelper.getBaseData(
                    request,
                    FormHead(
                        GetPushApi.FORM_HEAD_REQ
                    )
                )
            )
        )
            .map {
                // Called for its effect on the response; the lambda then returns the same
                // GetPushResponse instance, so map yields the object that decrypt worked on.
                encryptUtil.decrypt(it)
                it
            }
    }
}
