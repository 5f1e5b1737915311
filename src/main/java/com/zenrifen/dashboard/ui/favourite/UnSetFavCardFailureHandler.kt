package com.zenrifen.dashboard.ui.favourite

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class UnSetFavCardFailureHandler(private val viewModel: FavouriteCardViewModel) :
    (Failure) -> Any {
    /**
     * Posts the failure to unSetFavCardLiveData as an error, then returns the same failure.
     */
    override fun invoke(failure: Failure): Any = failure.also { viewModel.unSetFavCardLiveData.value = Response.Error(it) }

}
