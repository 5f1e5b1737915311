/*
 * Declares the Retrofit POST for v1/card/digitalSpendingSetting; its one method takes the wrapped
 * form request and returns an unexecuted Call of BaseResponse<DigitalSpendingSettingResponse>.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.BaseRequest
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.FormData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DigitalSpendingSettingApi {

    @POST("v1/card/digitalSpendingSetting")
    fun setDigitalSpending(
        @Body request: BaseRequest<FormData>
    ): Call<BaseResponse<DigitalSpendingSettingResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030733"
    }
}
