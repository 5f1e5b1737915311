/*
 * Writes a non-null unset-favourite response to unSetFavCardLiveData as Success, and writes
 * nothing for null. Returns the response cast to FormData, or Unit when it is null.
 */
package com.zenrifen.dashboard.ui.favourite

import com.zenrifen.apilayer.repository.card.UnSetFavCardResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class UnSetFavCardSuccessHandler(private val viewModel: FavouriteCardViewModel) :
    (UnSetFavCardResponse?) -> Any {
    override fun invoke(response: UnSetFavCardResponse?): Any { response?.let {
        viewModel.unSetFavCardLiveData.value = Response.Success(it)
    }
        return response as FormData? ?: Unit
    }
}
