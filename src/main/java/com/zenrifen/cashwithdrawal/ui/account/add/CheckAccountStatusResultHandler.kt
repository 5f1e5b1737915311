/*
 * Splits a check-status Result into its two sides. The Failure side goes to
 * CheckAccountStatusFailureHandler and the success side goes to CheckAccountStatusSuccessHandler,
 * and both are bound to the same LiveData, so observers receive Response.Failure or
 * Response.Success there.
 */
package com.zenrifen.cashwithdrawal.ui.account.add

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.cw.CheckAccountStatusResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class CheckAccountStatusResultHandler(
        private val liveResult: MutableLiveData<*>
) : (Result<Failure, CheckAccountStatusResponse>) -> Unit {
    override fun invoke(result: Result<Failure, CheckAccountStatusResponse>) {
        result.result(
                onFailure = CheckAccountStatusFailureHandler(liveResult),
                onSuccess = CheckAccountStatusSuccessHandler(liveResult)
        )
    }
}
