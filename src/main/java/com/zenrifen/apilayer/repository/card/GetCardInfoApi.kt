/*
 * Retrofit contract for the card-info POST. The body is a generic BaseRequest<FormData>, so
 * GetCardInfoRepository can pass what BaseRequestHelper builds, and the reply parses as
 * BaseResponse<GetCardInfoResponse>.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface GetCardInfoApi {

    companion object {
        const val PATH = "v2/card/getInfo"
        const val FORM_HEAD_REQ = "CC031071"
    }

    @POST(PATH)
    fun getCardInfo(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetCardInfoResponse>>

}
