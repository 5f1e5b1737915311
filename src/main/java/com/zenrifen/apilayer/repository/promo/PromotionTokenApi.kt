/*
 * Retrofit POST to v1/promo/token that takes a BaseRequest of FormData and returns a Call for a
 * PromotionTokenResponse; FORM_HEAD_REQ is the head PromotionTokenRepository attaches.
 */
package com.zenrifen.apilayer.repository.promo

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PromotionTokenApi {

    companion object {
        const val FORM_HEAD_REQ = "CC030452I1"
    }

    @POST("v1/promo/token")
    fun getPromotionToken(@Body body: BaseRequest<FormData>): Call<BaseResponse<PromotionTokenResponse>>
}
