/*
 * Routes an installment plan Result into liveResult: the failure handler posts Response.Error and
 * returns the failure, and the success handler posts Response.Success after casting the value to
 * FormData.
 */
package com.zenrifen.dashboard.ui.cardinfo.spending

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class SpendingInstallmentResultHandler (private val liveResult: MutableLiveData<Any>) : (Result<Failure, GetInstallmentPlanResponse>) -> Unit {
    override fun invoke(it: Result<Failure, GetInstallmentPlanResponse>) {
        it.result(
            SpendingInstallmentFailureHandler(liveResult),
            SpendingInstallmentSuccessHandler(liveResult)
        )
    }
}
