/*
 * Routes the outcome of a Ktb bill payment OTP request into KtbPayBillViewModel through a failure
 * handler and a success handler.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.paybill.PayBillByKtbResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class VerifyPayBillKtbOtpCallback(
    private val viewModel: KtbPayBillViewModel,
) : Function1<Result<Failure, PayBillByKtbResponse>, Unit> {


    override fun invoke(res: Result<Failure, PayBillByKtbResponse>) {
        // Both handlers write to payBillResult, and a new handler pair is built on each call.
        res.result(
            VerifyPayBillKtbOtpFailureHandler(viewModel),
            VerifyPayBillKtbOtpSuccessHandler(viewModel)
        )
    }
}
