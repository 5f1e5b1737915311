/*
 * Declares the Retrofit call for POST v1/point/MAAIpoint, which sends a FormData envelope and
 * reads the reply as MAAIPointResponse.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface MAAIPointApi {

    companion object {
        /**
         * MAAIPointRepository sets this form head code on each getMaaiPoint request.
         */
        const val FORM_HEAD_REQ = "CC030166"
    }

    @POST("v1/point/MAAIpoint")
    fun getMaaiPoint(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<MAAIPointResponse>>

}
