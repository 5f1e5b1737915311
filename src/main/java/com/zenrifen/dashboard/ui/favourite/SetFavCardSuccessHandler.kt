/*
 * Writes a non-null set-favourite response to favCardLiveData as Success, and writes nothing for
 * null. Returns the response cast to FormData, or Unit when it is null.
 */
package com.zenrifen.dashboard.ui.favourite

import com.zenrifen.apilayer.repository.card.FavCardResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class SetFavCardSuccessHandler(private val viewModel: FavouriteCardViewModel) :
    (FavCardResponse?) -> Any {
    override fun invoke(response: FavCardResponse?): Any { response?.let {
        viewModel.favCardLiveData.value = Response.Success(it)
    }
        return (response as FormData?) ?: Unit
    }
}
