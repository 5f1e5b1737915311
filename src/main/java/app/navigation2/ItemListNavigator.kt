/*
 * Opens a screen for one card together with a list of CardInfo2 items.
 */
package app.navigation2

import android.content.Context
import app.card.CardInfo2

interface ItemListNavigator {

    fun openWithList(
        context: Context,
        cardInfo: CardInfo2,
        notificationItemList: ArrayList<CardInfo2>,
    )
}
