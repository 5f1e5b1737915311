/*
 * Declares the Retrofit POST call to v1/ktc/GetConsents, which differs by one letter from
 * GetConsentApi's GetConsent path and returns GetConsentTypeResponse inside BaseResponse.
 */
package com.zenrifen.apilayer.repository.econsent

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetConsentTypeApi{
    @POST("v1/ktc/GetConsents")
    fun getConsentType(@Body request: BaseRequest<FormData>):Call<BaseResponse<GetConsentTypeResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030501I1"
    }
}
