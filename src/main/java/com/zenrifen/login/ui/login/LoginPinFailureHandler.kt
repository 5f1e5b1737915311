/*
 * Posts a failed PIN login as Response.Error on loginPinResponse, then returns the failure
 * unchanged.
 */
package com.zenrifen.login.ui.login

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class LoginPinFailureHandler(private val viewModel: LoginViewModel) :
    (Failure) -> Failure {
    override fun invoke(failure: Failure): Failure {
        viewModel.loginPinResponse.value = Response.Error(failure)
        return failure
    }
}
