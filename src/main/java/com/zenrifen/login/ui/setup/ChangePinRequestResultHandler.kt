/*
 * Hands res.result a new failure handler and a new success handler, both bound to this view model,
 * so whichever handler it calls writes changePinRequestResponse.
 */
package com.zenrifen.login.ui.setup

import com.zenrifen.apilayer.repository.custops.ChangePinRequestResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class ChangePinRequestResultHandler(
    private val viewModel: SetupPinViewModel
) : (Result<Failure, ChangePinRequestResponse>) -> Unit {
    override fun invoke(res: Result<Failure, ChangePinRequestResponse>) {
        res.result(
            ChangePinRequestFailureHandler(viewModel),
            ChangePinRequestSuccessHandler(viewModel)
        )
    }
}
