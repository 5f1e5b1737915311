/*
 * Declares the Retrofit POST for v1/card/digitalActive; DigitalActiveRepository supplies the body
 * and uses FORM_HEAD_REQ as its FormHead value.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DigitalActiveApi {

    @POST("v1/card/digitalActive")
    fun digitalActive(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<DigitalActiveResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030734"
    }
}
