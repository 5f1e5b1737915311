/*
 * Routes a consent save Result into the view model's saveConsentResult, writing Error on failure
 * and Success on a response.
 */
package com.zenrifen.renvirix.ui.confirm

import com.zenrifen.apilayer.repository.econsent.SaveConsentResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

internal class SaveConsentResultHandler(private val viewModel: PointRedeemConfirmViewModel) : (Result<Failure, SaveConsentResponse>) -> Unit {
    override fun invoke(res: Result<Failure, SaveConsentResponse>) {
        res.result(
            {
                viewModel.saveConsentResult.value = Response.Error(it)
                it
            },
            {
                // A null response publishes nothing, so observers keep seeing the Loading that
                // saveConsent set.
                if (it != null) {
                    viewModel.saveConsentResult.value = Response.Success(it)
                }
                it as FormData
            })
    }
}
