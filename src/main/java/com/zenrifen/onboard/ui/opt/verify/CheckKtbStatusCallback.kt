/*
 * Routes the outcome of a Ktb status check into KtbPayBillViewModel, not OtpVerifyViewModel,
 * through a failure handler and a success handler.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.ktb.KtbCheckResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class CheckKtbStatusCallback(
    private val viewModel: KtbPayBillViewModel,
) : Function1<Result<Failure, KtbCheckResponse>, Unit> {

    override fun invoke(res: Result<Failure, KtbCheckResponse>) {
        // Both handlers are recreated on every invocation.
        res.result(
            CheckKtbStatusFailureHandler(viewModel),
            CheckKtbStatusSuccessHandler(viewModel)
        )
    }
}
