/*
 * Posts a failed biometric login as Response.Error on loginBioResponse, then returns the failure
 * unchanged.
 */
package com.zenrifen.login.ui.login

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class LoginBioFailureHandler(private val viewModel: LoginViewModel) :
    (Failure) -> Failure {
    override fun invoke(failure: Failure): Failure {
        viewModel.loginBioResponse.value = Response.Error(failure)
        return failure
    }
}
