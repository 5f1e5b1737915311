/*
 * Retrofit declaration of the POST that RegisterConfirmRepository calls, with its path and form
 * head code kept together as constants.
 */
package com.zenrifen.apilayer.repository.custreg

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface RegisterConfirmApi {

    @POST(PATH)
    fun registerConfirm(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<RegisterConfirmResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030026I1"
        // The value must be a const val, because @POST only accepts a compile-time constant.
        const val PATH = "v1/custReg/register"
    }
}
