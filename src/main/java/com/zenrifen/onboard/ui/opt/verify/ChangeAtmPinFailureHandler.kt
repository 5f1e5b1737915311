/*
 * Publishes a failed ATM PIN change to the view model as Response.Error and returns the same
 * failure unchanged.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class ChangeAtmPinFailureHandler(private val viewModel: OtpVerifyViewModel): Function1<Failure, Any> {
    override fun invoke(it: Failure): Any {
        viewModel.changeAtmPinResult.value = Response.Error(it)
        return it
    }
}
