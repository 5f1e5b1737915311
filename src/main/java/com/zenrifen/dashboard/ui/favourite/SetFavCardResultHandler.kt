/*
 * Takes the set-favourite Result and passes Result.result a failure handler first and a success
 * handler second, each new and bound to the same view model.
 */
package com.zenrifen.dashboard.ui.favourite

import com.zenrifen.apilayer.repository.card.FavCardResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class SetFavCardResultHandler(private val viewModel: FavouriteCardViewModel) :
    (Result<Failure, FavCardResponse>) -> Unit {
    override fun invoke(result: Result<Failure, FavCardResponse>) {
        result.result(
            SetFavCardFailureHandler(viewModel),
            SetFavCardSuccessHandler(viewModel)
        )
    }
}
