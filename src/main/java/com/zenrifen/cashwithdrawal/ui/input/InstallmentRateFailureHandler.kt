/*
 * A failure callback that sets the given LiveData to Response.Error holding the failure and
 * returns the failure; it uses setValue, which LiveData allows only on the main thread.
 */
package com.zenrifen.cashwithdrawal.ui.input

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class InstallmentRateFailureHandler(private val liveResult: MutableLiveData<Response<FormData>>)
    : (Failure) -> Any {

    override operator fun invoke(failure: Failure): Any {
        liveResult.value = Response.Error(failure)
        return failure
    }
}
