package com.zenrifen.dashboard.ui.cardinfo.card

import androidx.activity.result.a_2
import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.card.GetCardInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Result

/**
 * Sends a card-info result to liveResult, with failures going through onFailure and successes
 * through onSuccess.
 */
class CardInfoResultCallback(private val liveResult: MutableLiveData<Any>) : (Result<Failure, GetCardInfoResponse>) -> Unit {
    override fun invoke(result: Result<Failure, GetCardInfoResponse>) {
        result.result(onFailure, onSuccess)
    }

    /**
     * The success value must be a FormData. A null or any other type makes the cast throw.
     */
    private val onSuccess: (Any?) -> Any? get() = {
        a_2.z(it, liveResult, it, "null cannot be cast to non-null type com.zenrifen.networks.model.FormData")
        it as FormData
    }

    private val onFailure: (Failure) -> Any? get() = {
        a_2.y(it, liveResult)
        it
    }
}
