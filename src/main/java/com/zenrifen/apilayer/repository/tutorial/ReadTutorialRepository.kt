/*
 * Marks a tutorial group as read. readTutorial wraps the ReadTutorialRequest and its
 * tutorialGroupId with FormHead(ReadTutorialApi.FORM_HEAD_REQ), then passes the call to
 * requestFormData, whose Result of Failure or ReadTutorialResponse is returned unchanged.
 */
package com.zenrifen.apilayer.repository.tutorial

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class ReadTutorialRepository(
    private val readTutorialApi: ReadTutorialApi,
) : NetworkDataSource() {

    /**
     * Sends the request as given; nothing is encrypted.
     */
    fun readTutorial(request: ReadTutorialRequest): Result<Failure, ReadTutorialResponse> {
        return requestFormData(
            readTutorialApi.readTutorial(
                BaseRequestHelper.getBaseData(request, FormHead(ReadTutorialApi.FORM_HEAD_REQ))
            )
        )
    }
}
