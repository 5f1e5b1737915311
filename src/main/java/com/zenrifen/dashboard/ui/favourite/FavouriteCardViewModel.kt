package com.zenrifen.dashboard.ui.favourite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.FavCardResponse
import com.zenrifen.apilayer.repository.card.UnSetFavCardResponse
import com.zenrifen.apilayer.usecase.card.FavCardUseCase
import com.zenrifen.apilayer.usecase.card.UnSetFavCardUseCase
import com.zenrifen.networks.model.Response

class FavouriteCardViewModel(
    favCardUseCase: FavCardUseCase,
    unSetFavCardUseCase: UnSetFavCardUseCase
) : ViewModel() {

    /**
     * Set and unset outcomes use separate streams, so an observer of one never receives the
     * other's results.
     */
    val favCardLiveData = MutableLiveData<Response<FavCardResponse>>()
    val unSetFavCardLiveData = MutableLiveData<Response<UnSetFavCardResponse>>()
}
