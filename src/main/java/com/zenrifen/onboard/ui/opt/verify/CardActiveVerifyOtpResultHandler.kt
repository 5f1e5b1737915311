/*
 * Splits a card activation verify OTP result between its failure and success handlers. Both
 * handlers are built fresh on each call and write to the same view model LiveData.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class CardActiveVerifyOtpResultHandler(private val viewModel: CardActiveViewModel) :
    (Result<Failure, CardActiveVerifyOtpResponse>) -> Unit {
    override fun invoke(res: Result<Failure, CardActiveVerifyOtpResponse>) {
        res.result(
            CardActiveVerifyOtpFailureHandler(viewModel),
            CardActiveVerifyOtpSuccessHandler(viewModel)
        )
    }
}
