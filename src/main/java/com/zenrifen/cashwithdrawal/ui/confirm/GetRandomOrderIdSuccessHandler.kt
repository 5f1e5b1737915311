/*
 * Success branch of an order id result: it casts the payload to GetRandomOrderIdResponse and
 * publishes it as Response.Success. It then returns that object cast to FormData, and a null
 * payload fails at the first cast.
 */
package com.zenrifen.cashwithdrawal.ui.confirm

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class GetRandomOrderIdSuccessHandler(private val liveResult: MutableLiveData<Response<GetRandomOrderIdResponse>>) :
    (Any?) -> Any {

    override fun invoke(it: Any?): Any {
        liveResult.value = Response.Success(it as GetRandomOrderIdResponse)
        return it as FormData
    }
}
