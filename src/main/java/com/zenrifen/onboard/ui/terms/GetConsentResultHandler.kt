/*
 * Adapts a consent-fetch result into consentLiveData. A failure is passed to
 * ManagementHelpers.postFailure along with that LiveData, and a non-null success is posted as
 * Response.Success.
 */
package com.zenrifen.onboard.ui.terms

import com.zenrifen.apilayer.repository.econsent.GetConsentResponse
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

internal class GetConsentResultHandler constructor(
    private val viewModel: F1TermsAndConditionViewModel
) : (Result<Failure, GetConsentResponse>) -> Unit {
    override fun invoke(res: Result<Failure, GetConsentResponse>) {
        res.result(
            { failure ->
                ManagementHelpers.postFailure(failure, viewModel.consentLiveData)
                failure
            },
            {
                // A null response posts nothing, so observers keep seeing the Loading value that
                // getConsent set.
                it?.let { viewModel.consentLiveData.value = Response.Success(it) }
                it as FormData
            }
        )
    }
}
