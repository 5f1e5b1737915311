/*
 * Retrofit contract for clearing a favourite card. UnSetFavCardRepository pairs each call with a
 * FormHead from FORM_HEAD_REQ, and the reply parses as BaseResponse<UnSetFavCardResponse>.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface UnSetFavCardApi {

    companion object {
        const val FORM_HEAD_REQ = "CC030468I1"
    }

    @POST("v1/card/unsetFavCard")
    fun unsetFavCard(@Body request: BaseRequest<FormData>): Call<BaseResponse<UnSetFavCardResponse>>

}
