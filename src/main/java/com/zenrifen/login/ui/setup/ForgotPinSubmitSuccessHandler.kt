/*
 * Stores a non-null response in the view model's forgotPinSubmitResponse as Response.Success,
 * leaves that value untouched when the response is null, and returns the response cast to
 * FormData.
 */
package com.zenrifen.login.ui.setup

import com.zenrifen.apilayer.repository.custlogin.ForgotPinSubmitResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class ForgotPinSubmitSuccessHandler(
    private val viewModel: SetupPinViewModel
) : (ForgotPinSubmitResponse?) -> FormData {
    override fun invoke(res: ForgotPinSubmitResponse?): FormData {
        res?.also {
            viewModel.forgotPinSubmitResponse.value = Response.Success(it)
        }
        return res as FormData
    }
}
