/*
 * Sends the deletePush call: BaseRequestHelper wraps the DeletePushRequest with the DeletePushApi
 * form head, and the Call goes to requestFormData, whose Result is returned unchanged with no
 * encryption step.
 */
package com.zenrifen.apilayer.repository.pushnoti

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class DeletePushRepository(
    private val deletePushApi: DeletePushApi
) : NetworkDataSource() {

    fun deletePush(request: DeletePushRequest): Result<Failure, DeletePushResponse> =
        requestFormData(deletePushApi.deletePush(BaseRequestHelper.getBaseData(request, FormHead(DeletePushApi.FORM_HEAD_REQ))))
}
