/*
 * Retrofit declaration of the card-activation lock-OTP POST, taking a wrapped FormData and
 * returning a Call of BaseResponse.
 */
package com.zenrifen.apilayer.repository.cardactive

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface CardActiveLockOtpApi {
    @POST("v1/cardActive/lockOtp")
    fun cardActiveLockOtp(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<CardActiveLockOtpResponse>>

    companion object {
        // The repository must pair this code with this endpoint, not a sibling endpoint's code.
        const val FORM_HEAD_REQ = "CC030737"
    }
}
