/*
 * Writes a failed card activation resend OTP result into cardActiveResendOtpResult and returns the
 * failure.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.networks.model.Failure

internal class CardActiveResendOtpFailureHandler(private val viewModel: CardActiveViewModel) :
    (Failure) -> Any {
    override fun invoke(failure: Failure): Any {
        setFailureValue(failure, viewModel.cardActiveResendOtpResult)
        return failure
    }
}
