/*
 * Stores a non-null response in the view model's changePinRequestResponse as Response.Success,
 * leaves that value untouched when the response is null, and returns the response cast to
 * FormData.
 */
package com.zenrifen.login.ui.setup

import com.zenrifen.apilayer.repository.custops.ChangePinRequestResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class ChangePinRequestSuccessHandler(
    private val viewModel: SetupPinViewModel
) : (ChangePinRequestResponse?) -> FormData {
    override fun invoke(res: ChangePinRequestResponse?): FormData {
        res?.also {
            viewModel.changePinRequestResponse.value = Response.Success(it)
        }
        return res as FormData
    }
}
