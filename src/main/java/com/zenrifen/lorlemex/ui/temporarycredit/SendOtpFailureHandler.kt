/*
 * Passes an OTP-send failure to the handleFailure extension together with the view model's
 * customerOtpSendResult, then returns that failure unchanged.
 */
package com.zenrifen.lorlemex.ui.temporarycredit

import com.zenrifen.cardinfo.ui.management.handleFailure
import com.zenrifen.networks.model.Failure

internal class SendOtpFailureHandler(
    private val viewModel: TemporaryCreditViewModel
) : (Failure) -> Failure {
    override fun invoke(failure: Failure): Failure {
        failure.handleFailure(viewModel.customerOtpSendResult)
        return failure
    }
}
