/*
 * Publishes a failed Ktb bill payment to the view model's payBillResult as Response.Error and
 * returns the same failure.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class VerifyPayBillKtbOtpFailureHandler(private val viewModel: KtbPayBillViewModel): Function1<Failure, Any> {
    override fun invoke(failure: Failure): Any {
        viewModel.payBillResult.value = Response.Error(failure)
        return failure
    }
}
