/*
 * Failure callback that hands the failure and its LiveData to ManagementHelpers.postFailure, then
 * returns the same failure to whoever invoked the callback.
 */
package com.zenrifen.core.extension

import androidx.lifecycle.MutableLiveData
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class ResultFailureHandler(
    private val data: MutableLiveData<Response<Any>>
) : (Failure) -> Any {
    override fun invoke(failure: Failure): Any {
        ManagementHelpers.postFailure(failure, data)
        return failure
    }
}
