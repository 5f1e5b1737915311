/*
 * Takes the unset-favourite Result and passes Result.result a failure handler first and a success
 * handler second, each new and bound to the same view model.
 */
package com.zenrifen.dashboard.ui.favourite

import com.zenrifen.apilayer.repository.card.UnSetFavCardResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class UnSetFavCardResultHandler(private val viewModel: FavouriteCardViewModel) :
    (Result<Failure, UnSetFavCardResponse>) -> Unit {
    override fun invoke(result: Result<Failure, UnSetFavCardResponse>) {
        result.result(
            UnSetFavCardFailureHandler(viewModel),
            UnSetFavCardSuccessHandler(viewModel)
        )
    }
}
