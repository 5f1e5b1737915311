/*
 * Posts a failed language change as Response.Error on changeLanguageResponse, then returns the
 * failure unchanged.
 */
package com.zenrifen.login.ui.login

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class ChangeLanguageFailureHandler(private val viewModel: LoginViewModel) :
    (Failure) -> Failure {
    override fun invoke(failure: Failure): Failure {
        viewModel.changeLanguageResponse.value = Response.Error(failure)
        return failure
    }
}
