/*
 * Splits a card activation resend OTP result between its failure and success handlers. Both
 * handlers are built fresh on each call and write to the same view model LiveData.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.cardactive.CardActiveResendOtpResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class CardActiveResendOtpResultHandler(private val viewModel: CardActiveViewModel) :
    (Result<Failure, CardActiveResendOtpResponse>) -> Unit {
    override fun invoke(res: Result<Failure, CardActiveResendOtpResponse>) {
        res.result(
            CardActiveResendOtpFailureHandler(viewModel),
            CardActiveResendOtpSuccessHandler(viewModel)
        )
    }
}
