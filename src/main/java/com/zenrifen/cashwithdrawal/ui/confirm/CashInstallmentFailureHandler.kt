package com.zenrifen.cashwithdrawal.ui.confirm

import androidx.activity.result.a_2
import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.cw.CashInstallmentResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class CashInstallmentFailureHandler(private val liveResult: MutableLiveData<Response<CashInstallmentResponse>>) :
    (Failure) -> Any {

    /**
     * Returns the received Failure unchanged, so result() yields the input on this branch.
     */
    override fun invoke(it: Failure): Any {
        a_2.y(it, liveResult)
        return it
    }
}
