/*
 * Posts a failed text package download as Response.Error on stringResponse, then returns the
 * failure unchanged.
 */
package com.zenrifen.login.ui.login

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class UpdateLanguagePackageFailureHandler(private val viewModel: LoginViewModel) :
    (Failure) -> Failure {
    override fun invoke(failure: Failure): Failure {
        viewModel.stringResponse.value = Response.Error(failure)
        return failure
    }
}
