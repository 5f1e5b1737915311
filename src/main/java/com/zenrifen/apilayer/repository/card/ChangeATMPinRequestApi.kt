/*
 * Retrofit interface for the changePinRequest call; its one method takes the wrapped form request
 * built by ChangeATMPinRequestRepository and returns an unexecuted Call.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ChangeATMPinRequestApi {

    @POST("v1/card/changePinRequest")
    fun changeATMPinRequest(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<ChangeATMPinRequestResponse>>

    companion object {
        const val FORM_HEAD_REQ = ""
    }
}
