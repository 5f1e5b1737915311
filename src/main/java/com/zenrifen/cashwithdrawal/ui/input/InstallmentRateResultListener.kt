/*
 * A callback for the installment-rate result that passes a failure to
 * InstallmentRateFailureHandler and a success to InstallmentRateSuccessHandler, and both write to
 * the same LiveData.
 */
package com.zenrifen.cashwithdrawal.ui.input

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.cw.CashInstallmentConfirmResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class InstallmentRateResultListener(private val liveResult: MutableLiveData<Response<FormData>>)
    : (Result<Failure, CashInstallmentConfirmResponse>) -> Unit {

    override fun invoke(result: Result<Failure, CashInstallmentConfirmResponse>) {
        // Builds new handler instances for each result, and they share liveResult.
        result.result(InstallmentRateFailureHandler(liveResult),
                InstallmentRateSuccessHandler(liveResult))
    }
}
