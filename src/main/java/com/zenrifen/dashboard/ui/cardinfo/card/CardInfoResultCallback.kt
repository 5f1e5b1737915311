/*
 * Turns a card-info use-case result into a Response written to the given LiveData: failures become
 * Response.Error, and successes become Response.Success wrapping the value cast to FormData.
 */
package com.zenrifen.dashboard.ui.cardinfo.card

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.card.GetCardInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Result

class CardInfoResultCallback(private val liveResult: MutableLiveData<Any>) : (Result<Failure, GetCardInfoResponse>) -> Unit {
    override fun invoke(result: Result<Failure, GetCardInfoResponse>) {
        result.result(onFailure, onSuccess)
    }

    /**
     * Each read builds a new lambda; the value must be a FormData, or the cast throws
     * ClassCastException.
     */
    private val onSuccess: (Any?) -> Any? get() = {
        liveResult.value = Response.Success(it as FormData)
        it as FormData
    }

    private val onFailure: (Failure) -> Any? get() = {
        liveResult.value = Response.Error(it)
        it
    }
}
