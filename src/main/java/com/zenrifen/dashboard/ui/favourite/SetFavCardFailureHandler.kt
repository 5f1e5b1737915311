package com.zenrifen.dashboard.ui.favourite

import androidx.activity.result.a_2
import com.zenrifen.networks.model.Failure

internal class SetFavCardFailureHandler(private val viewModel: FavouriteCardViewModel) :
    (Failure) -> Any {
    /**
     * Hands the failure with favCardLiveData to a_2.y, then returns the same failure.
     */
    override fun invoke(failure: Failure): Any = failure.also { a_2.y(it, viewModel.favCardLiveData) }

}
