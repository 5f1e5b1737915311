/*
 * Declares the Retrofit POST call to v1/ktc/SaveConsent, which submits a form-data request and
 * returns SaveConsentResponse inside BaseResponse.
 */
package com.zenrifen.apilayer.repository.econsent

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SaveConsentApi{
    @POST("v1/ktc/SaveConsent")
    fun getSaveConsent(@Body request: BaseRequest<FormData>): Call<BaseResponse<SaveConsentResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030503I1"
    }
}
