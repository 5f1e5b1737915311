/*
 * Opens a selection screen for one card and a list of cards to choose among.
 */
package app.navigation2

import android.content.Context
import app.card.CardInfo2

interface SelectionNavigator {
    fun openSelection(
        context: Context,
        cardInfo: CardInfo2,
        email: ArrayList<CardInfo2>
    )
}
