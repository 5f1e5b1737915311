/*
 * Splits a cash withdrawal Result into its two outcomes by passing Result.result a failure handler
 * and a success handler. Both are built anew on every call and are bound to the same LiveData.
 */
package com.zenrifen.cashwithdrawal.ui.confirm

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.cw.CashWithdrawalResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class CashWithdrawalResultHandler(private val liveResult: MutableLiveData<Response<CashWithdrawalResponse>>) :
    (Result<Failure, CashWithdrawalResponse>) -> Unit {

    override fun invoke(it: Result<Failure, CashWithdrawalResponse>) {
        it.result(
            CashWithdrawalFailureHandler(liveResult = liveResult),
            CashWithdrawalSuccessHandler(liveResult = liveResult)
        )
    }
}
