/*
 * Works like SaveConsentResultHandler but publishes into saveViewConsentResult, which keeps this
 * save's outcome apart from saveConsentResult observers.
 */
package com.zenrifen.renvirix.ui.confirm

import com.zenrifen.apilayer.repository.econsent.SaveConsentResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

internal class SaveViewConsentResultHandler(private val viewModel: PointRedeemConfirmViewModel) : (Result<Failure, SaveConsentResponse>) -> Unit {
    override fun invoke(res: Result<Failure, SaveConsentResponse>) {
        res.result(
            {
                viewModel.saveViewConsentResult.value = Response.Error(it)
                it
            },
            {
                // On a null response, saveViewConsentResult is left unchanged and keeps whatever
                // it last held.
                if (it != null)
                    viewModel.saveViewConsentResult.value = Response.Success(it)
                it as FormData
            })
    }
}
