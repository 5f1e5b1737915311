/*
 * Declares the Retrofit POST call to v1/ktc/GetConsent, which returns a GetConsentResponse inside
 * BaseResponse for a form-data request.
 */
package com.zenrifen.apilayer.repository.econsent

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetConsentApi{
    @POST("v1/ktc/GetConsent")
    fun getConsent(@Body request: BaseRequest<FormData>):Call<BaseResponse<GetConsentResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030502I1"
    }
}
