/*
 * Posts a failed PIN verification as Response.Error on verifyPinResponse, then returns the failure
 * unchanged.
 */
package com.zenrifen.login.ui.login

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class VerifyPinFailureHandler(private val viewModel: LoginViewModel) :
    (Failure) -> Failure {
    override fun invoke(failure: Failure): Failure {
        viewModel.verifyPinResponse.value = Response.Error(failure)
        return failure
    }
}
