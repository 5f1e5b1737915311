/*
 * Declares the Retrofit POST call that fetches an IV value from v1/data/getIvRandom and returns it
 * as GetIvRandomResponse inside BaseResponse.
 */
package com.zenrifen.apilayer.repository.data

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetIvRandomApi{
    @POST("v1/data/getIvRandom")
    fun getIvRandom(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetIvRandomResponse>>

    companion object{
        // PATH holds the same string as the @POST annotation above, so changing one without the
        // other makes them disagree.
        const val PATH  = "v1/data/getIvRandom"
        const val FORM_HEAD_REQ = "CC030458I1"
    }
}
