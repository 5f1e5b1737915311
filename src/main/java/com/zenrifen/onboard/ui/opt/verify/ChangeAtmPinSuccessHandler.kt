/*
 * Publishes a successful ATM PIN change response to the view model as Response.Success and returns
 * that response as FormData.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class ChangeAtmPinSuccessHandler(
    private val viewModel: OtpVerifyViewModel,
) : Function1<ChangeATMPinRequestResponse?, Any> {

    override fun invoke(response: ChangeATMPinRequestResponse?): Any {
        // A null response is skipped, so changeAtmPinResult keeps its previous value.
        response?.let {
            viewModel.changeAtmPinResult.value = Response.Success(it)
        }
        return response as FormData
    }
}
