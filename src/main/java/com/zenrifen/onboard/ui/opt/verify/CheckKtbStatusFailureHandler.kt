/*
 * Publishes a failed Ktb status check to the view model's ktbCheckResult as Response.Error and
 * hands the same failure back.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class CheckKtbStatusFailureHandler(
    private val viewModel: KtbPayBillViewModel,
) : Function1<Failure, Any> {


    override fun invoke(it: Failure): Any {
        viewModel.ktbCheckResult.value = Response.Error(it)
        return it
    }
}
