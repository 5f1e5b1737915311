/*
 * Routes a save-consent result into saveConsentLiveData. Failures go through error(...) on that
 * LiveData, and a non-null response is posted as Response.Success.
 */
package com.zenrifen.onboard.ui.terms

import com.zenrifen.apilayer.repository.econsent.SaveConsentResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

internal class SaveConsentResultHandler constructor(
    private val viewModel: F1TermsAndConditionViewModel
) : (Result<Failure, SaveConsentResponse>) -> Unit {
    override fun invoke(res: Result<Failure, SaveConsentResponse>) {
        res.result(
            {
                viewModel.saveConsentLiveData.error(it)
                it
            },
            {
                // A null response leaves saveConsentLiveData unchanged, and saveConsent posts no
                // Loading beforehand.
                it?.let { viewModel.saveConsentLiveData.value = Response.Success(it) }
                it as FormData
            }
        )
    }
}
