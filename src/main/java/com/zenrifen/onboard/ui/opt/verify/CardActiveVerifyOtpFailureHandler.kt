/*
 * Writes a failed card activation verify OTP result into cardActiveVerifyOtpResult and returns the
 * failure.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.networks.model.Failure

internal class CardActiveVerifyOtpFailureHandler(private val viewModel: CardActiveViewModel) :
    (Failure) -> Any {
    override fun invoke(failure: Failure): Any {
        setFailureValue(failure, viewModel.cardActiveVerifyOtpResult)
        return failure
    }
}
