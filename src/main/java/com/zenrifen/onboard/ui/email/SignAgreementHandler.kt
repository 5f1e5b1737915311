/*
 * Routes the outcome of the sign-agreement use case into model.signAgreementResult, which
 * EmailViewModel.signAgreement has already set to Response.Loading: failures are handed to
 * ManagementHelpers.postFailure, successes become Response.Success, and the success value is
 * returned cast to FormData.
 */
package com.zenrifen.onboard.ui.email

import com.zenrifen.apilayer.repository.custlogin.SignAgreementResponse
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class SignAgreementHandler(private val model: EmailViewModel) : Function1<Result<Failure, SignAgreementResponse>, Unit> {
    override fun invoke(result: Result<Failure, SignAgreementResponse>) {
        val w = model.signAgreementResult
        result.result({
            ManagementHelpers.postFailure(it, w)
            it
        }, {
            w.value = Response.Success(it)
            it as FormData
        })
    }
}
