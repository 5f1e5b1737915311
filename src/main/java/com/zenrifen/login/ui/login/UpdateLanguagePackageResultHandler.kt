/*
 * Hands a text package Result to Result.result, along with the failure and success handlers. Only
 * the success handler receives languageTag, which it uses to install the strings and report them.
 */
package com.zenrifen.login.ui.login

import com.zenrifen.apilayer.repository.appconfig.GetAppTextsResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class UpdateLanguagePackageResultHandler(
    private val viewModel: LoginViewModel,
    private val languageTag: String
) :
    (Result<Failure, GetAppTextsResponse>) -> Unit {
    override fun invoke(result: Result<Failure, GetAppTextsResponse>) {
        result.result(
            UpdateLanguagePackageFailureHandler(viewModel),
            UpdateLanguagePackageSuccessHandler(languageTag, viewModel)
        )
    }
}
