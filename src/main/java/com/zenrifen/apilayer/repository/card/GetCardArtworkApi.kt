/*
 * Declares the Retrofit POST for v1/card/getCardArtwork, taking a wrapped form request and
 * returning an unexecuted Call of BaseResponse<GetCardArtworkResponse>.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetCardArtworkApi {

    @POST("v1/card/getCardArtwork")
    fun getCardArtwork(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<GetCardArtworkResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030473I1"
    }
}
