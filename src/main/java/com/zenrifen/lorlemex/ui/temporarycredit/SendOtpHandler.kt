/*
 * Gives result.result two handlers built on the same view model, SendOtpFailureHandler first and
 * SendOtpSuccessHandler second, both working on the view model's customerOtpSendResult.
 */
package com.zenrifen.lorlemex.ui.temporarycredit

import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class SendOtpHandler(
    private val viewModel: TemporaryCreditViewModel
) : (Result<Failure, CustomerOtpSendResponse>) -> Unit {
    override fun invoke(result: Result<Failure, CustomerOtpSendResponse>) {
        result.result(
            SendOtpFailureHandler(viewModel),
            SendOtpSuccessHandler(viewModel)
        )
    }
}
