/*
 * Wraps the success value in Response.Success and posts it to the given LiveData first. It then
 * returns that same value cast to FormData.
 */
package com.zenrifen.cashwithdrawal.ui.account.add

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class AddAccountSuccessHandler(
        private val liveResult: MutableLiveData<*>
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        (liveResult as MutableLiveData<Response<*>>).postValue(Response.Success(value))
        // The successful response is handed on as form data
        return value as FormData
    }
}
