/*
 * Wraps a Failure in Response.Failure and posts it to the given LiveData, then hands the same
 * Failure back to whoever invoked the callback.
 */
package com.zenrifen.cashwithdrawal.ui.account.add

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class AddAccountFailureHandler(
        private val liveResult: MutableLiveData<*>
) : (Failure) -> Any {
    override fun invoke(failure: Failure): Any {
        (liveResult as MutableLiveData<Response<*>>).postValue(Response.Failure(failure))
        return failure
    }
}
