/*
 * Posts the received data to liveResult as Response.Success after casting it to
 * GetCardInfoResponse. Data of any other type throws ClassCastException before anything is posted.
 */
package com.zenrifen.cardinfo.ui.accountdetails

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.card.GetCardInfoResponse
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.FormData

class CardInfoSuccessCallback(
    private val liveResult: MutableLiveData<Response<GetCardInfoResponse>>
) : (Any?) -> FormData {
    override fun invoke(data: Any?): FormData {
        liveResult.value = Response.Success(data as GetCardInfoResponse)
        return data as FormData
    }
}
