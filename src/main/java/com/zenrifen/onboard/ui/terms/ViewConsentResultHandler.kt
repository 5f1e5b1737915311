/*
 * Routes a view-consent result into viewConsentLiveData. Failures go through error(...) on that
 * LiveData, and a non-null response is posted as Response.Success.
 */
package com.zenrifen.onboard.ui.terms

import com.zenrifen.apilayer.repository.econsent.SaveConsentResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

internal class ViewConsentResultHandler(
    private val viewModel: F1TermsAndConditionViewModel
) : (Result<Failure, SaveConsentResponse>) -> Unit {
    override fun invoke(res: Result<Failure, SaveConsentResponse>) {
        res.result(
            {
                viewModel.viewConsentLiveData.error(it)
                it
            },
            {
                // A null response leaves viewConsentLiveData unchanged, and viewConsent posts no
                // Loading beforehand.
                it?.let { viewModel.viewConsentLiveData.value = Response.Success(it) }
                it as FormData
            }
        )
    }
}
