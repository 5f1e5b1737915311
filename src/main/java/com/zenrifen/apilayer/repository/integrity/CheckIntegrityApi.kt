package com.zenrifen.apilayer.repository.integrity

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

/**
 * Each request carries TOPIC_ID in its KtcFormHead; PATH resolves against the Retrofit base URL.
 */
interface CheckIntegrityApi {
    @POST(PATH)
    fun checkIntegrity(@Body request: BaseRequest<FormData>): Call<BaseResponse<CheckIntegrityResponse>>

    companion object {
        const val TOPIC_ID = "CC030209"
        private const val PATH = "v1/application/verify"
    }
}
