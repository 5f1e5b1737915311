/*
 * Posts a message by wrapping PostMessageRequest with PostMessageApi's form head and creating the
 * Call through getPostMessage. requestFormData resolves that Call into a Failure or a
 * PostMessageResponse.
 */
package com.zenrifen.apilayer.repository.custservice

import app.model.slider.KtcFormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class PostMessageRepository(private val postMessageApi : PostMessageApi) : NetworkDataSource() {

    fun postMessage(request: PostMessageRequest): Result<Failure, PostMessageResponse> {
        return requestFormData(postMessageApi.getPostMessage(BaseRequestHelper.getBaseData(request, KtcFormHead(PostMessageApi.FORM_HEAD_REQ))))
    }
}
