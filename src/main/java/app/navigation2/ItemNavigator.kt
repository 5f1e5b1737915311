package app.navigation2

import android.content.Context
import app.card.CardInfo2

interface ItemNavigator {
    /**
     * Opens the feature for the selected card, with the card list to choose from.
     */
    fun openItems(
        context: Context, selectedCard: CardInfo2?, cardList: ArrayList<CardInfo2>?
    )
}
