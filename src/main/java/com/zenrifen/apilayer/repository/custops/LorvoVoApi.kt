/*
 * Retrofit endpoint at the statementChannel path, with the form-head code that LorvoVoRepository
 * sends with it.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface LorvoVoApi {
    /**
     * Relative path, resolved under the base URL.
     */
    @POST("v1/custOps/statementChannel")
    fun lorvoVo(@Body request: BaseRequest<FormData>)
        : Call<BaseResponse<LorvoVoResponse>>

    companion object{
        const val FORM_HEAD_REQ = "CC030101"
    }
}
