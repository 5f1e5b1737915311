/*
 * Sends the readPush call: BaseRequestHelper wraps the ReadPushRequest with the ReadPushApi form
 * head, and the Call goes to requestFormData, whose Result is returned unchanged with no
 * encryption step.
 */
package com.zenrifen.apilayer.repository.pushnoti

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class ReadPushRepository(
    private val readPushApi: ReadPushApi
) : NetworkDataSource() {

    fun readPush(request: ReadPushRequest): Result<Failure, ReadPushResponse> =
        requestFormData(readPushApi.readPush(BaseRequestHelper.getBaseData(request, FormHead(ReadPushApi.FORM_HEAD_REQ))))
}
