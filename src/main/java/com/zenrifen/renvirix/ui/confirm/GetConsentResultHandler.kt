/*
 * Adapts a consent lookup callback to the view model: it reads getConsentResult on each call and
 * routes the Result into it, so the view model's getConsent sets Loading before this handler can
 * run.
 */
package com.zenrifen.renvirix.ui.confirm

import com.zenrifen.networks.model.Response

import com.zenrifen.apilayer.repository.econsent.GetConsentResponse
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

/**
 * Feeds a consent lookup result into the view model's getConsentResult. Failures are published
 * as Response.Error through ManagementHelpers.handleFailure.
 */
internal class GetConsentResultHandler(private val viewModel: PointRedeemConfirmViewModel) : (Result<Failure, GetConsentResponse>) -> Unit {
    override fun invoke(res: Result<Failure, GetConsentResponse>) {
        val data = viewModel.getConsentResult
        res.result(
            { failure ->
                ManagementHelpers.handleFailure(failure, data)
                failure
            },
            {
                // This is assigned with value rather than postValue, so this callback must arrive
                // on the main thread.
                data.value = Response.Success(it)
                it as FormData
            })
    }
}
