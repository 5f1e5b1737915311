/*
 * Wraps the given Failure in Response.Failure, stores it in the view model's changeATMPinResponse,
 * and returns the same failure unchanged.
 */
package com.zenrifen.login.ui.setup

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class ChangeATMPinFailureHandler(
    private val viewModel: SetupPinViewModel
) : (Failure) -> Failure {
    override fun invoke(res: Failure): Failure {
        viewModel.changeATMPinResponse.value = Response.Failure(res)
        return res
    }
}
