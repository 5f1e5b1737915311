/*
 * Fetches message types by wrapping the request with MessageTypeApi's form head and posting it.
 * requestFormData then turns the Call into a Failure or a MessageTypeResponse.
 */
package com.zenrifen.apilayer.repository.custservice

import app.model.slider.KtcFormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class MessageTypeRepository(private val messageTypeApi : MessageTypeApi) : NetworkDataSource() {

    fun messageType(request: MessageTypeRequest): Result<Failure, MessageTypeResponse> {

        return requestFormData(messageTypeApi.getMessageType(BaseRequestHelper.getBaseData(request, KtcFormHead(MessageTypeApi.FORM_HEAD_REQ))))
    }
}
