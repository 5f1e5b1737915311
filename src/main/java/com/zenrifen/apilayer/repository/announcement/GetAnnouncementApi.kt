/*
 * Declares one Retrofit POST call that returns an unexecuted Call; GetAnnouncementRepository
 * builds the body as a BaseRequest whose form head is FORM_HEAD_REQ and passes the Call to
 * requestFormData.
 */
package com.zenrifen.apilayer.repository.announcement

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The announcements shown on the home tab.
 */
interface GetAnnouncementApi {
    @POST("v1/announcement/get")
    fun getAnnouncement(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetAnnouncementResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030007I1"
    }
}
