/*
 * Retrofit contract for fetching a card statement. The body is any FormData wrapped in
 * BaseRequest, and the reply parses as BaseResponse<GetStatementResponse>.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface GetStatementApi {

    companion object {
        const val FORM_HEAD_REQ = "CC030456I1"
    }

    @POST("v1/card/getStatement")
    fun getStatement(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetStatementResponse>>
}
