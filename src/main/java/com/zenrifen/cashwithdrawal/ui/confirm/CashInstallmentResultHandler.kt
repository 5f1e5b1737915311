/*
 * Splits a cash installment Result into its two outcomes by passing Result.result a failure
 * handler and a success handler. Both are built fresh on each call and write to the same LiveData.
 */
package com.zenrifen.cashwithdrawal.ui.confirm

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.cw.CashInstallmentResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class CashInstallmentResultHandler(private val liveResult: MutableLiveData<Response<CashInstallmentResponse>>) :
    (Result<Failure, CashInstallmentResponse>) -> Unit {

    override fun invoke(it: Result<Failure, CashInstallmentResponse>) {
        it.result(
            CashInstallmentFailureHandler(liveResult = liveResult),
            CashInstallmentSuccessHandler(liveResult = liveResult)
        )
    }
}
