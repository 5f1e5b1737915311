/*
 * Declares the Retrofit POST call to v1/data/cleanKey, which takes a BaseRequest of FormData and
 * returns a CleanEncryptKeyResponse wrapped in BaseResponse.
 */
package com.zenrifen.apilayer.repository.data

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CleanEncryptKeyApi{
    @POST("v1/data/cleanKey")
    fun cleanEncryptKey(@Body request: BaseRequest<FormData>): Call<BaseResponse<CleanEncryptKeyResponse>>

    companion object{
        // Form head code that CleanEncryptKeyRepository wraps in KtcFormHead when it builds the
        // request envelope.
        const val FORM_HEAD_REQ = "CC030460I1"
    }
}
