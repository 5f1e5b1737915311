/*
 * Hands a language change Result to Result.result, along with new failure and success handlers
 * built around the same LoginViewModel, and Result.result picks the branch.
 */
package com.zenrifen.login.ui.login

import com.zenrifen.apilayer.repository.custops.ChangeLanguageResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class ChangeLanguageResultHandler(private val viewModel: LoginViewModel) :
    (Result<Failure, ChangeLanguageResponse>) -> Unit {
    override fun invoke(res: Result<Failure, ChangeLanguageResponse>) {
        res.result(
            ChangeLanguageFailureHandler(viewModel),
            ChangeLanguageSuccessHandler(viewModel)
        )
    }
}
