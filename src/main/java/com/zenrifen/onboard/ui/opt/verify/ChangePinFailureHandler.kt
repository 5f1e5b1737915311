/*
 * Publishes a failed PIN change to the view model's changePinResult as Response.Error and returns
 * the same failure.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class ChangePinFailureHandler(private val viewModel: OtpVerifyViewModel): Function1<Failure, Any> {
    override fun invoke(it: Failure): Any {
        viewModel.changePinResult.value = Response.Error(it)
        return it
    }
}
