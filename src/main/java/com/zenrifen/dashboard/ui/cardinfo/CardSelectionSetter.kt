package com.zenrifen.dashboard.ui.cardinfo

import app.card.CardInfo2

/**
 * Stores the selected card published by the view model on the activity.
 */
class CardSelectionSetter(private val activity: CardInfoActivity) : (CardInfo2?) -> Unit {
    override fun invoke(cardInfo2: CardInfo2?) {
        // A null update clears the selection, which empties the title's card name.
        activity.selectedCard2 = cardInfo2
    }
}
