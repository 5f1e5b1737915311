/*
 * Retrofit POST endpoint for bank artwork; its path sits inline in the annotation, and the
 * companion holds only the form head code.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface GetBankArtworkApi {

    @POST("v1/cw/getBankArtwork")
    fun getBankArtwork(@Body request: BaseRequest<FormData>) : Call<BaseResponse<GetBankArtworkResponse>>


    companion object {
        const val FORM_HEAD_REQ = "SCC0030479O1"
    }
}
