package com.zenrifen.dashboard.ui.cardinfo

import com.zenrifen.core.extension.handleResponse
import com.zenrifen.networks.model.Response

/**
 * Reacts to a `Response<Unit>` update by filtering the cards shown in the activity once loaded.
 */
class ResponseHandler(private val activity: CardInfoActivity) : (Response<Unit>) -> Unit {
    override fun invoke(response: Response<Unit>) =
        activity.handleResponse(response) {
            // Keeps only cards whose isActive is exactly true, so a null flag excludes the card.
            activity.setCardList(ArrayList(activity.getCards().filter { it.isActive == true }),
                activity.selectedCard2)
        }
}
