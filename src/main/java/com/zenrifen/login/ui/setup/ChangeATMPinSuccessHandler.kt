/*
 * Stores a non-null response in the view model's changeATMPinResponse as Response.Success, leaves
 * that value untouched when the response is null, and returns the response cast to FormData.
 */
package com.zenrifen.login.ui.setup

import com.zenrifen.apilayer.repository.card.ChangeATMPinResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class ChangeATMPinSuccessHandler(
    private val viewModel: SetupPinViewModel
) : (ChangeATMPinResponse?) -> FormData {
    override fun invoke(res: ChangeATMPinResponse?): FormData {
        res?.also {
            viewModel.changeATMPinResponse.value = Response.Success(it)
        }
        return res as FormData
    }
}
