/*
 * Hands a PIN verification Result to Result.result, along with new VerifyPinFailureHandler and
 * VerifyPinSuccessHandler instances around one LoginViewModel.
 */
package com.zenrifen.login.ui.login

import com.zenrifen.apilayer.repository.custops.VerifyPinResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class VerifyPinResultHandler(private val viewModel: LoginViewModel) :
    (Result<Failure, VerifyPinResponse>) -> Unit {
    override fun invoke(res: Result<Failure, VerifyPinResponse>) {
        res.result(VerifyPinFailureHandler(viewModel), VerifyPinSuccessHandler(viewModel))
    }
}
