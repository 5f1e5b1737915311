/*
 * Hands a biometric login Result to Result.result, along with new LoginBioFailureHandler and
 * LoginBioSuccessHandler instances around one LoginViewModel.
 */
package com.zenrifen.login.ui.login

import com.zenrifen.apilayer.repository.custlogin.LoginBioResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class LoginBioResultHandler(private val viewModel: LoginViewModel) :
    (Result<Failure, LoginBioResponse>) -> Unit {
    override fun invoke(result: Result<Failure, LoginBioResponse>) {
        result.result(LoginBioFailureHandler(viewModel), LoginBioSuccessHandler(viewModel))
    }
}
