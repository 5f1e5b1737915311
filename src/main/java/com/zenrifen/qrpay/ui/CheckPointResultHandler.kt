/*
 * Passed as a use case callback, it posts a card points lookup's failure or success to the view
 * model's cardPointsResult as a Response.
 */
package com.zenrifen.qrpay.ui

import com.zenrifen.apilayer.repository.card.CardPointsInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

internal class CheckPointResultHandler(private val viewModel: QrPayViewModel) :
    (Result<Failure, CardPointsInfoResponse>) -> Unit {

    override fun invoke(res: Result<Failure, CardPointsInfoResponse>) {
        res.result({
            viewModel.cardPointsResult.value = Response.Failure(it)
        }, {
            // A null success payload writes nothing, leaving the previous value.
            it?.let {
                viewModel.cardPointsResult.value = Response.Success(it)
            }
        })
    }
}
