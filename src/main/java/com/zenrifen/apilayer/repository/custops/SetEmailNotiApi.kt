/*
 * Retrofit endpoint for changing the email notification setting, with the form-head code that
 * SetEmailNotiRepository sends.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface SetEmailNotiApi {

    @POST("v1/custOps/setEmailNoti")
    fun setEmailNoti(@Body request: BaseRequest<FormData>)
        : Call<BaseResponse<SetEmailNotiResponse>>

    companion object {
        // Goes into the FormHead when the request is wrapped.
        const val FORM_HEAD_REQ = "CC030422"
    }
}
