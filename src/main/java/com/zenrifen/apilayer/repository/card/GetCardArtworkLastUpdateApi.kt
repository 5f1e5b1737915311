/*
 * Declares the Retrofit POST for v1/card/getCardArtworkLastUpdate;
 * GetCardArtworkLastUpdateRepository calls it and puts FORM_HEAD_REQ into the FormHead.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetCardArtworkLastUpdateApi {

    @POST("v1/card/getCardArtworkLastUpdate")
    fun getCardArtworkLastUpdate(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<GetCardArtworkLastUpdateResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030472I1"
    }
}
