/*
 * Declares the Retrofit POST endpoint for fetching contact details, with a BaseRequest-wrapped
 * form as the body.
 */
package com.zenrifen.apilayer.repository.custservice

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GetContactApi {
    @POST(PATH)
    fun getContact(@Body request: BaseRequest<FormData>): Call<BaseResponse<GetContactResponse>>
    companion object {
        const val FORM_HEAD_REQ = "CC030471I1"
        // Kept as a const so it can be the annotation argument above, which Kotlin requires to be
        // a compile-time constant.
        const val PATH = "v1/custService/getContact"
    }
}
