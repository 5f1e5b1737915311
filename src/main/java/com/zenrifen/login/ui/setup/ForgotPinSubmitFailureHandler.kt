/*
 * Wraps the given Failure in Response.Failure, stores it in the view model's
 * forgotPinSubmitResponse, and returns the same failure unchanged.
 */
package com.zenrifen.login.ui.setup

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class ForgotPinSubmitFailureHandler(
    private val viewModel: SetupPinViewModel
) : (Failure) -> Failure {
    override fun invoke(res: Failure): Failure {
        viewModel.forgotPinSubmitResponse.value = Response.Failure(res)
        return res
    }
}
