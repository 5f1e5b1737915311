/*
 * Hands res.result a new failure handler and a new success handler, both bound to this view model,
 * so whichever handler it calls writes changeATMPinResponse.
 */
package com.zenrifen.login.ui.setup

import com.zenrifen.apilayer.repository.card.ChangeATMPinResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class ChangeATMPinResultHandler(
    private val viewModel: SetupPinViewModel
) : (Result<Failure, ChangeATMPinResponse>) -> Unit {
    override fun invoke(res: Result<Failure, ChangeATMPinResponse>) {
        res.result(
            ChangeATMPinFailureHandler(viewModel),
            ChangeATMPinSuccessHandler(viewModel)
        )
    }
}
