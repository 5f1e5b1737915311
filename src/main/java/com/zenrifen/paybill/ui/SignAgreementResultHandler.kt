/*
 * Writes a sign-agreement result into the view model's signAgreementResult: a failure becomes
 * Response.Error and any response becomes Response.Success.
 */
package com.zenrifen.paybill.ui

import com.zenrifen.apilayer.repository.custlogin.SignAgreementResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class SignAgreementResultHandler(private val viewModel: PayBillDashboardViewModel) :
    (Result<Failure, SignAgreementResponse>) -> Unit {
    override fun invoke(result: Result<Failure, SignAgreementResponse>) {
        result.result({ failure ->
            viewModel.signAgreementResult.value = Response.Error(failure)
            failure
        }, { response ->
            viewModel.signAgreementResult.value = Response.Success(response)
            response as FormData
        })
    }
}
