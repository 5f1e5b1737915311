/*
 * Fetches announcements in one step: getBaseData wraps the fieldless request in a BaseRequest
 * headed with GetAnnouncementApi.FORM_HEAD_REQ, the API method builds the Retrofit Call, and
 * requestFormData turns it into a Result holding either a Failure or the parsed response.
 */
package com.zenrifen.apilayer.repository.announcement

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetAnnouncementRepository(
    private val getAnnouncementApi: GetAnnouncementApi,
) : NetworkDataSource() {

    /**
     * Sends the request as given; nothing is encrypted.
     */
    fun getAnnouncement(request: GetAnnouncementRequest): Result<Failure, GetAnnouncementResponse> {
        return requestFormData(
            getAnnouncementApi.getAnnouncement(
                BaseRequestHelper.getBaseData(request, FormHead(GetAnnouncementApi.FORM_HEAD_REQ))
            )
        )
    }
}
