package com.zenrifen.apilayer.repository.ocr

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Signs in at the operator; plain JSON, no FormHead/FormData envelope (Retrofit "SKIP_SSL_URL").
 */
interface GetTRUETokenApi {
    @POST("v1/ocr/getTrueToken")
    fun getTRUEToken(@Body request: GetTRUETokenRequest): Call<GetTRUETokenResponse>
}
