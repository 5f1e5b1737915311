/*
 * Hands a PIN login Result to Result.result, along with new LoginPinFailureHandler and
 * LoginPinSuccessHandler instances around one LoginViewModel.
 */
package com.zenrifen.login.ui.login

import com.zenrifen.apilayer.repository.custlogin.LoginPinResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class LoginPinResultHandler(private val viewModel: LoginViewModel) :
    (Result<Failure, LoginPinResponse>) -> Unit {
    override fun invoke(result: Result<Failure, LoginPinResponse>) {
        result.result(LoginPinFailureHandler(viewModel), LoginPinSuccessHandler(viewModel))
    }
}
