/*
 * Declares the Retrofit endpoint for changing an ATM PIN; its single call takes the wrapped form
 * request and returns an unexecuted Call.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ChangeATMPinApi {

    @POST("v1/card/changePin")
    fun changeATMPin(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<ChangeATMPinResponse>>

    companion object {
        // ChangeATMPinRepository passes this value into FormHead for every request.
        const val FORM_HEAD_REQ = ""
    }
}
