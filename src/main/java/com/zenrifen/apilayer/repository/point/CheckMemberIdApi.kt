/*
 * Declares the Retrofit call for POST v1/point/checkMemberId, which takes a FormData envelope and
 * answers with a CheckMemberIdResponse.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CheckMemberIdApi {

    companion object {
        /**
         * CheckMemberIdRepository builds the FormHead of every checkMemberId call from this code.
         */
        const val FORM_HEAD_REQ = "CC030153I1"
    }

    @POST("v1/point/checkMemberId")
    fun checkMemberId(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<CheckMemberIdResponse>>

}
