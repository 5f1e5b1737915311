/*
 * Starts requests to mark or unmark a card as favourite, and exposes each outcome through its own
 * LiveData. Each call publishes Loading first. It then gives its use case a result handler bound
 * to this view model, and that handler writes Error or Success to the same stream.
 */
package com.zenrifen.dashboard.ui.favourite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.FavCardRequest
import com.zenrifen.apilayer.repository.card.FavCardResponse
import com.zenrifen.apilayer.repository.card.UnSetFavCardRequest
import com.zenrifen.apilayer.repository.card.UnSetFavCardResponse
import com.zenrifen.apilayer.usecase.card.FavCardUseCase
import com.zenrifen.apilayer.usecase.card.UnSetFavCardUseCase
import com.zenrifen.networks.model.Response

class FavouriteCardViewModel(
    private val favCardUseCase: FavCardUseCase,
    private val unSetFavCardUseCase: UnSetFavCardUseCase
) : ViewModel() {

    val favCardLiveData = MutableLiveData<Response<FavCardResponse>>()
    val unSetFavCardLiveData = MutableLiveData<Response<UnSetFavCardResponse>>()

    /** Makes this card the favourite; the server unmarks any other. */
    fun setFavCard(cardNo: String) {
        // Set before the use case runs, so observers see Loading ahead of any Error or Success the
        // handler writes.
        favCardLiveData.value = Response.Loading
        favCardUseCase(FavCardRequest(cardNo), result = SetFavCardResultHandler(this))
    }

    fun unSetFavCard(cardNo: String) {
        unSetFavCardLiveData.value = Response.Loading
        unSetFavCardUseCase(UnSetFavCardRequest(cardNo), result = UnSetFavCardResultHandler(this))
    }
}
