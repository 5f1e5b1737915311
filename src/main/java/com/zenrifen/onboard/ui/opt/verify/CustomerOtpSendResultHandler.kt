/*
 * Splits a customer OTP send result between its failure and success handlers. Both handlers are
 * built fresh on each call and write to customerOtpSendResult.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class CustomerOtpSendResultHandler(private val viewModel: CustomerOtpSendViewModel) :
    (Result<Failure, CustomerOtpSendResponse>) -> Unit {
    override fun invoke(res: Result<Failure, CustomerOtpSendResponse>) {
        res.result(
            CustomerOtpSendFailureHandler(viewModel),
            CustomerOtpSendSuccessHandler(viewModel)
        )
    }
}
