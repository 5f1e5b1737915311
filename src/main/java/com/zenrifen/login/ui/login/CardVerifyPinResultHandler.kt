package com.zenrifen.login.ui.login

import com.zenrifen.apilayer.repository.card.CardVerifyPinResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

// Handles the card verify PIN result: on success posts the response, and flags the session as
// logged in by PIN when its status is one the PIN screen takes as verified; on failure posts the error.
internal class CardVerifyPinResultHandler(
    private val viewModel: CardVerifyPinViewModel
) : (Result<Failure, CardVerifyPinResponse>) -> Unit {

    override fun invoke(res: Result<Failure, CardVerifyPinResponse>) {
        res.result({ failure ->
            viewModel.cardVerifyPinResult.value = Response.Error(failure)
            failure
        }, { verifyPinResponse ->
            verifyPinResponse?.let {
                // The flag is set before posting, so observers of cardVerifyPinResult already see
                // isLoginByPin as true for a verified PIN.
                if (it.status in CardVerifyPinActivity.successStatuses) viewModel.prefs.isLoginByPin = true
                viewModel.cardVerifyPinResult.value = Response.Success(verifyPinResponse)
            }
            verifyPinResponse as FormData? ?: Unit
        })
    }
}
