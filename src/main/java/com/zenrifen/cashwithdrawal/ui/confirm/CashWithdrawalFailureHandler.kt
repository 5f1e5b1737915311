/*
 * Failure branch of a cash withdrawal result: it publishes the failure as Response.Error on the
 * shared LiveData and returns the same Failure object unchanged.
 */
package com.zenrifen.cashwithdrawal.ui.confirm

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.cw.CashWithdrawalResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class CashWithdrawalFailureHandler(private val liveResult: MutableLiveData<Response<CashWithdrawalResponse>>) :
    (Failure) -> Any {

    override fun invoke(it: Failure): Any {
        liveResult.value = Response.Error(it)
        return it
    }
}
