/*
 * Retrofit interface for a single POST endpoint. The body is a BaseRequest of FormData, and the
 * response is a BaseResponse holding GetCommonListResponse. GetCommonListRepository reads
 * FORM_HEAD_REQ from here to build the FormHead.
 */
package com.zenrifen.apilayer.repository.common

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetCommonListApi {
    companion object {
        const val FORM_HEAD_REQ = "CC030203"
    }

    @POST("v1/common/list/group/get")
    fun getCommonList(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<GetCommonListResponse>>
}
