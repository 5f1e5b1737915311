/*
 * Routes an OTP send result by passing fresh failure and success handlers, both bound to one view
 * model, to the result's result call.
 */
package com.zenrifen.ktcservices.ui.applyCard

import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class SendOtpResultHandler(private val viewModel: ApplyCardViewModel) :
    (Result<Failure, CustomerOtpSendResponse>) -> Unit {
    override fun invoke(result: Result<Failure, CustomerOtpSendResponse>) {
        result.result(
            SendOtpFailureHandler(viewModel),
            SendOtpSuccessHandler(viewModel)
        )
    }
}
