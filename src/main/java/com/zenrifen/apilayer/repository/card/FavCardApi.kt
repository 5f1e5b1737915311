/*
 * Declares the Retrofit POST for v1/card/setFavCard; FavCardRepository calls getFavCard with the
 * wrapped request and uses FORM_HEAD_REQ as its FormHead value.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface FavCardApi {

    @POST("v1/card/setFavCard")
    fun getFavCard(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<FavCardResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030341I1"
    }
}
