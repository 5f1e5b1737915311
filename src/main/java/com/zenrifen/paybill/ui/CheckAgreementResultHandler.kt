/*
 * Copies a check-agreement result into the view model's checkAgreementResult: a failure becomes
 * Response.Error and a response that is not null becomes Response.Success.
 */
package com.zenrifen.paybill.ui

import com.zenrifen.apilayer.repository.custlogin.CheckAgreementResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class CheckAgreementResultHandler(private val viewModel: PayBillDashboardViewModel): (Result<Failure, CheckAgreementResponse>) -> Unit {
    override fun invoke(result: Result<Failure, CheckAgreementResponse>) {
        result.result({ failure ->
            viewModel.checkAgreementResult.value = Response.Error(failure)
            failure
        }, { response ->
            response?.let {
                viewModel.checkAgreementResult.value = Response.Success(it)
            }
            (response as FormData?) ?: Unit
        })
    }
}
