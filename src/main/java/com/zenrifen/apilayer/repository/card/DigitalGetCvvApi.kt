/*
 * Declares the Retrofit POST for v2/card/digitalGetCVV; DigitalGetCvvRepository builds its body
 * and uses FORM_HEAD_REQ as the FormHead value.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DigitalGetCvvApi {

    @POST("v2/card/digitalGetCVV")
    fun digitalGetCvv(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<DigitalGetCvvResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030736"
    }
}
